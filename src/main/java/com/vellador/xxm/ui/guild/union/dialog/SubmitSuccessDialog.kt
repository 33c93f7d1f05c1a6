package com.vellador.xxm.ui.guild.union.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Tells that a guild application was sent: a title and a message, set by the caller's block; a tap closes it. */
class SubmitSuccessDialog(context: Context, private val setUp: SubmitSuccessDialog.() -> Unit) : Dialog(context) {
    val titleView: TextView = TextView(context)
    val messageView: TextView = TextView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.addView(titleView)
        box.addView(messageView)
        box.setOnClickListener { dismiss() }
        setContentView(box)
        setUp()
    }
}
