/*
 * Shows a centred, transparent, unanimated popup filled from one PkWinResultBean: two avatars, two
 * nicknames, two numbers and a coin count. It closes itself 3 seconds after onCreate. Three routes
 * close it: the timer task, a tap outside, and an explicit call. All of them end in the overridden
 * dismiss, which also stops the timer.
 */
package com.lannolio.live.ui.page.room.main.pkwin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.PkWinResultBean
import com.lannolio.live.utils.ImageLoader
import java.util.Timer
import java.util.TimerTask

/**
 * pk胜利弹窗
 */
class PkWinDialog : Dialog {
    private lateinit var leftAvatar: ImageView
    private lateinit var rightAvatar: ImageView
    private val pkWinResult: PkWinResultBean
    /**
     * Created by startAutoDismiss and cancelled in dismiss, so its non-daemon worker thread can
     * end.
     */
    private var autoDismissTimer: Timer? = null
    /**
     * Runs on the Timer's own thread, not the UI thread, and calls this class's dismiss. Only one
     * instance exists, and a TimerTask can be scheduled only once. startAutoDismiss must therefore
     * run at most once per dialog, or schedule throws IllegalStateException.
     */
    private val autoDismissTask: TimerTask = object : TimerTask() {
        override fun run() {
            dismiss()
        }
    }

    constructor(context: Context, pkWinResult: PkWinResultBean) : super(
        context,
        R.style.OpenJewelBoxDialogStyle
    ) {
        this.pkWinResult = pkWinResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pk_win)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.NoAnimationDialog)
            window.setGravity(Gravity.CENTER)
        }
        // Cancelling by an outside tap goes through dismiss, so the pending timer is stopped as
        // well.
        this.setCanceledOnTouchOutside(true)
        val pkCoins: TextView = findViewById(R.id.tv_pk_coins)
        val leftNum: TextView = findViewById(R.id.tv_left_num)
        val rightNum: TextView = findViewById(R.id.tv_right_num)
        val leftNick: TextView = findViewById(R.id.tv_left_nick)
        val rightNick: TextView = findViewById(R.id.tv_right_nick)
        leftAvatar = findViewById(R.id.iv_left_avatar)
        rightAvatar = findViewById(R.id.iv_right_avatar)
        if (pkWinResult != null) {
            ImageLoader.loadAvatar(context, pkWinResult.leftAvatarUrl, leftAvatar, true)
            ImageLoader.loadAvatar(context, pkWinResult.rightAvatarUrl, rightAvatar, true)
            pkCoins.text = pkWinResult.pkCoins.toString()
            leftNum.text = pkWinResult.leftNum.toString()
            rightNum.text = pkWinResult.rightNum.toString()
            leftNick.text = pkWinResult.leftNick.toString()
            rightNick.text = pkWinResult.rightNick.toString()

            // The 3000 ms countdown starts only after every view has been filled.
            startAutoDismiss()
        }
    }

    fun startAutoDismiss() {
        autoDismissTimer = Timer().also { it.schedule(autoDismissTask, 3000) }
    }

    override fun dismiss() {
        super.dismiss()
        // If dismiss is called by hand before the 3 s elapse, this keeps the task from firing
        // later. When the task itself triggers dismiss, both cancels simply end the timer.
        autoDismissTask.cancel()
        autoDismissTimer?.cancel()
    }
}
