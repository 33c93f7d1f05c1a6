/*
 * Represents a preference row whose children come from the XML declaring it. onFinishInflate binds
 * the six children by id, so the fields cannot be used before inflation finishes. Each show or
 * hide method changes one child's visibility and returns this so calls can be chained.
 */
package com.lannolio.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lannolio.live.R
import com.vellador.xxm.ui.common.widget.CircleImageView

class PrefItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var keyView: TextView
    lateinit var valueView: TextView
    lateinit var avatarView: CircleImageView
    lateinit var arrowView: ImageView
    lateinit var line: View
    lateinit var switchButton: View

    fun showArrow(): PrefItemView {
        arrowView.visibility = View.VISIBLE
        return this
    }

    fun hideAvatar(): PrefItemView {
        avatarView.visibility = View.GONE
        return this
    }

    fun showLine(): PrefItemView {
        line.visibility = View.VISIBLE
        return this
    }

    fun showValue(): PrefItemView {
        valueView.visibility = View.VISIBLE
        return this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // findViewById searches this view's own declared children; nothing is inflated here, so a
        // missing id fails.
        keyView = findViewById(R.id.key)
        valueView = findViewById(R.id.value)
        avatarView = findViewById(R.id.avatar)
        arrowView = findViewById(R.id.arrow)
        line = findViewById(R.id.divider_line)
        switchButton = findViewById(R.id.switch_button)
    }
}
