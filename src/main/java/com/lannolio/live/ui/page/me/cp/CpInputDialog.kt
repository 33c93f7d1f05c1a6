/*
 * Shows a text-entry dialog whose background image and confirm-text colour follow whether the
 * field holds text, plus a fixed-size description dialog. showInputDialog shows an AlertDialog,
 * replaces its content with a custom layout, and wires three helpers to its views: a text watcher
 * that swaps the background, a confirm listener that hands the text to the caller, and a cancel
 * listener. The background ImageView's tag ("empty" or "content") is the state shared between the
 * initial setup and the watcher.
 */
package com.lannolio.live.ui.page.me.cp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lannolio.live.R
import com.vellador.xxm.ui.widget.DensityUtil

class CpInputDialog(context: Context) {
    private val context = context
    fun showInputDialog(hint: String?, confirm: String?,type :Int, listener: OnInputConfirmListener?) {
        val dialog = AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create()
        dialog.setCanceledOnTouchOutside(true)
        // show() runs before the window content is set, so the custom layout replaces what the
        // AlertDialog installs when shown. An exception here is only printed, and setup continues.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val window = dialog.getWindow()
        window?.setContentView(R.layout.layout_input_dialog_cp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing this flag lets the field in the dialog window take the soft keyboard, and the
        // next line asks for the keyboard to show at once.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        val tvOk = window?.findViewById<TextView>(R.id.tv_ok)
        var input = window?.findViewById<EditText>(R.id.et_content)
        var bg = window?.findViewById<ImageView>(R.id.iv_content_bg)
        // The hint argument is written as real text, not as a hint. It goes in before the watcher
        // is attached, so it changes neither the background nor the confirm colour.
        if (!TextUtils.isEmpty(hint)&&input!= null) {
            input.setText(hint)
        }
        input?.setEnabled(true)
        tvOk?.setVisibility(View.VISIBLE)
        // Types 0 and 1 only pick the starting image and tag. Any other value makes the dialog
        // read-only: the field is disabled, the confirm button is hidden and the tag is left
        // unset.
        when(type){
            0->{
                bg?.setImageResource(R.mipmap.ic_cp_empty_content)
                bg?.tag = "empty"

            }
            1->{
                bg?.setImageResource(R.mipmap.ic_cp_has_content)
                bg?.tag = "content"

            }
            else->{
                bg?.setImageResource(R.mipmap.ic_cp_has_content_other)
                input?.setEnabled(false)
                tvOk?.setVisibility(View.GONE)
            }
        }

        input?.addTextChangedListener(InputTextWatcher(bg,tvOk))
        tvOk?.setText(confirm)
        tvOk?.setOnClickListener(ConfirmClickListener(listener, input, dialog));
        val ivClose = window?.findViewById<ImageView>(R.id.iv_cancel)
        ivClose?.setOnClickListener(CancelClickListener(listener, dialog))

    }

    fun showDescDialog() {
        val dialog = AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create()
        dialog.setCanceledOnTouchOutside(true)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val window = dialog.getWindow()
        // The dialog is fixed at 320 by 320 dp and centred before the description layout is set.
        window?.setLayout(DensityUtil.dpToPx(320), DensityUtil.dpToPx( 320))
        window?.setGravity(Gravity.CENTER)
        window?.setContentView(R.layout.layout_dialog_cp_desc)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface OnInputConfirmListener {
        fun onInput(text: String?)
    }

    /**
     * The tag check keeps the image from being reset on every keystroke: typing "a" then "b"
     * switches to the content image once, at "a". Clearing the field always resets the empty image
     * and the grey confirm text.
     */
    private class InputTextWatcher(bg: ImageView?,tvOk: TextView?) : TextWatcher {
        private val bgView = bg
        private val confirmView = tvOk

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            if(p0 != null&&p0!!.length>0){
                if (bgView?.getTag() != "content") {
                    bgView?.setImageResource(R.mipmap.ic_cp_has_content)
                    bgView?.setTag("content")
                    confirmView?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.white)) }
                }
            }else{
                bgView?.setImageResource(R.mipmap.ic_cp_empty_content)
                bgView?.setTag("empty")
                confirmView?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.color_999999)) }
            }
        }

    }

    private class ConfirmClickListener(listener: OnInputConfirmListener?, text: EditText?, dialog: AlertDialog) : View.OnClickListener {
        private val listener = listener
        private val input = text
        private val dialog = dialog

        /**
         * Without a listener the click does nothing and the dialog stays open. With one, the
         * current text is passed on first and the dialog then closes.
         */
        override fun onClick(v: View) {
            if (listener != null) {
                listener.onInput(input?.getText().toString())
                dialog.dismiss()
            }
        }

    }

    private class CancelClickListener(listener: OnInputConfirmListener?, dialog: AlertDialog) : View.OnClickListener {

        private val listener = listener
        private val dialog = dialog

        /**
         * The cancel icon only closes the dialog, and only when a listener was supplied; it never
         * calls onInput.
         */
        override fun onClick(p0: View?) {
            if (listener != null) {
                dialog.dismiss()
            }
        }
    }
}
