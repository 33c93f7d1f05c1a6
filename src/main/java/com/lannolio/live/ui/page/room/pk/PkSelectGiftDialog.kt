/*
 * Shows a centred dialog where the user picks one of three gifts and starts a PK with it. The
 * gifts, the selected tab and the coin count live in the activity-scoped PkShareViewModel, while
 * the button state and create result live in the fragment-scoped PkSelectViewModel. Both models
 * are lateinit and assigned in initViews, so they must be set before getBindingConfig or any click
 * handler reads them. A ClickProxy click sends the gift through pkSelVm, and the createResult
 * observer resets the button and reacts to the reply code.
 */
package com.lannolio.live.ui.page.room.pk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingDialogFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.utils.ScreenUtils
import com.lannolio.live.utils.UiUtils
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserRouter
import com.vellador.xxm.utils.ToastUtils

/**
 * 游戏礼物选择弹窗
 */
class PkSelectGiftDialog : BaseBindingDialogFragment() {

    companion object Factory {

        fun newInstance(): PkSelectGiftDialog {
            return PkSelectGiftDialog()
        }
    }

    lateinit var shareVm: PkShareViewModel
    lateinit var pkSelVm: PkSelectViewModel

    /**
     * Only closeDialog reads this; without a listener the close action does nothing.
     */
    var listener: OnPkSelectListener? = null

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_room_pk_select_gift, pkSelVm)
            // 24: 布局中 shareVm 对应的绑定变量 id
            .addBindingParam(24, shareVm)
            .addBindingParam(BR.click, ClickProxy())
    }

    override fun initViews() {
        pkSelVm = getFragmentViewModel(PkSelectViewModel::class.java)
        shareVm = getActivityViewModel(PkShareViewModel::class.java)
    }

    override fun loadData() {
        // The transparent background lets the layout draw its own shape. The width is the screen
        // width less 30dp, and centre gravity splits that gap evenly on both sides.
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ScreenUtils.getScreenWidth() - UiUtils.dp2px(30f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStartPkResult()

        // Starts the button in its idle state, showing the start label and the current coin count.
        refreshButtonState(true)
    }

    private fun observeStartPkResult() {
        // Runs for each send reply, including the error result PkActionViewModel builds from a
        // transport failure. The button is reset first, so every outcome restores it. Code 200
        // closes the dialog, 2103 opens the recharge prompt, and any other code toasts
        // errorMessage.
        pkSelVm.createResult.observeInFragment(this) {
            refreshButtonState(true)
            it?.let {
                when (it.code) {

                    200-> {
                        ToastUtils.showError(getString(R.string.start_pk_success))
                        dismiss()
                    }
                    2103 -> {

                        val dialog = ChargeEnterRoom.newInstance()
                        dialog.show(childFragmentManager, "chargeEnterRoom")
                        dialog.setTexts(
                            getString(R.string.charm_gold_tips),
                            getString(R.string.recharge)
                        )
                        dialog.setConfirmListener(object : ChargeEnterRoom.ConfirmListener {
                            override fun onConfirm() {
                                UserRouter.openRecharge(context)
                                dialog.dismiss()
                            }
                        })
                    }
                    else -> {
                        ToastUtils.showError(it.errorMessage)

                    }
                }

            }
        }
    }

    inner class ClickProxy {

        fun selectGiftType(type: Int) {
            shareVm.selectedTab.value = type
        }

        fun sendSelectedGift() {
            // Tab 0 picks the first gift, 1 the second, and any other value, including null, the
            // third. If that gift or its id is missing, the method returns before touching the
            // button and no request is sent.
            var giftId = when (shareVm.selectedTab.value) {
                0 -> shareVm.firstGift.value?.giftId
                1 -> shareVm.secondGift.value?.giftId
                else -> shareVm.thirdGift.value?.giftId
            } ?: return
            refreshButtonState(false)

            pkSelVm.sendGift(giftId.toString())
        }

        fun closeDialog() {
            listener?.let {
                it.onConfirm()
                dismiss()
            }
        }
    }

    interface OnPkSelectListener {
        fun onConfirm()
    }

    /**
     * true shows the start label with the coin count from shareVm, and false shows the loading
     * label. It is called with false before a send and with true when the result arrives.
     */
    private fun refreshButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            pkSelVm.buttonText.value =
                getString(R.string.start_pk_tips) + "(" + shareVm.goldCoins.value + getString(R.string.gold_coins) + ")"
            pkSelVm.buttonEnabled.value = false
        } else {
            pkSelVm.buttonEnabled.value = true
            pkSelVm.buttonText.value = getString(R.string.loading_toast_02)
        }
    }


}
