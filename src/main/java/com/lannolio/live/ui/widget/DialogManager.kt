/*
 * Wraps one AlertDialog built with the app's MyAlertDialogStyle theme and closes it without
 * letting a dismiss exception escape. The dialog is created once in the constructor, so every
 * dismiss() call targets that same instance. When the context is an Activity that is not
 * finishing, the dialog is dismissed directly; otherwise it goes through dismissSafely. Both paths
 * catch and print any exception.
 */
package com.lannolio.live.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lannolio.live.R
import com.pelridor.xchat_framework.drawable.CallSiteLogger

class DialogManager(private val mContext: Context) {
    private var mBuilder = AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle)
    private var dialog: Dialog = mBuilder.create()
    private val tag = "DialogManager"

    private fun dismissSafely() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭dialog，有时候dialog所依附的activity被销毁之后在调用dialog.dismiss会有
     * View not attached to window manager
     * 的crash，所以先判断acitvity状态在进行dismiss
     */
    fun dismiss() {
        // Nothing is dismissed when the dialog has no window.
        dialog.window?.let {
            if (mContext is Activity && !(mContext as Activity).isFinishing) {
                try {
                    CallSiteLogger.debug(tag, ": Activity")
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                CallSiteLogger.debug(tag, ":dismissTryCrash ")
                dismissSafely()
            }
        }
    }
}
