/*
 * An activity where the user enters a guild number and submits a request to join that guild.
 * onBindingReady styles the input, wires the back controls and reads "anchorId" from the intent.
 * onClick then checks that both IDs are present and calls GuildUnionModel.joinGuild. A successful
 * response opens a success dialog, a failed one toasts the server message, and an error toasts a
 * generic failure.
 */
package com.vellador.xxm.ui.me.guild.activity

import android.text.TextUtils
import android.view.View
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.utils.UiUtils
import com.vellador.xxm.ui.guild.union.dialog.SubmitSuccessDialog
import com.vellador.xxm.ui.guild.union.model.GuildUnionModel
import com.vellador.xxm.utils.ToastUtils
import com.hncxco.library_ui.widget.AppToolBar
import com.pelridor.erban.binding.ToolBarEditBinding
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.drawable.DrawableUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class AddToAnchorActivity2 : BaseActivity(), View.OnClickListener {
    /**
     * Starts as "" and is replaced in onBindingReady. getStringExtra gives null when the extra is
     * absent, and the isEmpty check in onClick rejects both cases.
     */
    private var anchorId: String? = ""


    /**
     * The block sets the dialog's title and message text before it is shown.
     */
    fun showSuccessfulDialogTips() {
        SubmitSuccessDialog(this) {
            titleView.text = getString(R.string.submit_application_02)
            messageView.text = getString(R.string.agency_wait_tips)
        }.show()
    }

    override fun onClick(view: View) {

        // Assumes the binding created from activity_add_to_anchor is a ToolBarEditBinding. Any
        // other type throws ClassCastException.
        val mBinding = getBinding() as ToolBarEditBinding
        // Only the submit_application id does any work. Clicks on other views reaching this
        // listener do nothing.
        if (R.id.submit_application == view.id) {
            // Trimmed, so input made only of spaces counts as empty.
            val guildId = mBinding.inputEdit.text.toString().trim()

            if (TextUtils.isEmpty(guildId)) {
                ToastUtils.showMessage("Please fill in the number completely")
                return
            }

            if (TextUtils.isEmpty(anchorId)) {
                ToastUtils.showMessage("公会ID为null")
                return
            }

            // Argument order is anchorId first, then the typed guildId.
            GuildUnionModel().joinGuild(anchorId, guildId, object :
                HttpClient.ResultCallback<ServiceResult<out Any>>() {
                override fun onError(e: Exception?) {
                    ToastUtils.show(R.string.operate_fail)
                }

                override fun onResponse(response: ServiceResult<out Any>) {
                    if (response.isSuccess) {
                        showSuccessfulDialogTips()
                    } else {
                        ToastUtils.showMessage(response.message)
                    }
                }

            })
        }
    }

    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_add_to_anchor, null)
    }

    override fun onBindingReady() {
        val mBinding = getBinding() as ToolBarEditBinding
        // 0xFFF7F8F9 is out of Int range as a literal, so Kotlin makes it a Long. toInt() keeps
        // the opaque ARGB colour bits. The corner radius is 6dp in pixels.
        mBinding.inputEdit.background = DrawableUtils.createSolidDrawable(
            0xFFF7F8F9.toInt(),
            UiUtils.dp2px(6f).toInt()
        )
        mBinding.backButton.setOnClickListener(this)
        mBinding.toolBar.setOnLeftImgBtnClickListener(object : AppToolBar.OnLeftImgBtnClickListener {
            override fun onLeftImgBtnClick() {
                finish()
            }
        })

        // Read here, so any click handled before binding is ready still sees the initial "".
        anchorId = intent.getStringExtra("anchorId")

    }

    companion object
}
