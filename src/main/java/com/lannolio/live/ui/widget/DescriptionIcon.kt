/*
 * Builds a compound widget from an ImageView above or beside a single-line TextView inside this
 * LinearLayout, configured once from XML attributes during construction. applyAttributes starts
 * from defaults and overrides them from the DescriptionIcon styleable and from android:gravity. It
 * then sets orientation, creates the children, and applies text, margin, size and drawable in that
 * order. The icon and descript fields exist only after setupChildViews has run.
 */
package com.lannolio.live.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.R

class DescriptionIcon @JvmOverloads constructor(
        context: Context,
        att: AttributeSet? = null
) : LinearLayout(context, att) {
    lateinit var icon: ImageView
    lateinit var descript: TextView

    /**
     * Default icon edge in dp, converted to pixels and used for both width and height unless XML
     * overrides them.
     */
    private val iconSizeDp = 28

    private val textSizeSp = 12


    init {
        applyAttributes(context, att)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var icon: Drawable? = null
        var iconWidth = ScreenUtil.dip2px(iconSizeDp.toFloat())
        var iconHeight = iconWidth
        var desc: CharSequence = ""
        var orientation = LinearLayout.VERTICAL
        var textSize = textSizeSp
        var textColor = 0xff000000.toInt()
        var margin = 0
        var layoutGravity = Gravity.CENTER
        attrs?.let {
            // Values are read by position in the DescriptionIcon styleable array, and any value
            // that is absent keeps the default passed as the second argument.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DescriptionIcon)

            icon = typedArray.getDrawable(0)
            iconWidth = typedArray.getDimensionPixelSize(5, iconWidth)
            // height falls back to the (possibly overridden) width
            iconHeight = typedArray.getDimensionPixelSize(4, iconWidth)

            desc = typedArray.getText(3) ?: ""

            orientation = typedArray.getInt(2, orientation)
            textSize = typedArray.getInt(6, textSize)
            textColor = typedArray.getColor(1, textColor)

            margin = typedArray.getDimensionPixelSize(7, 0)



            typedArray.recycle()

            // Gravity is read in a separate lookup of android:gravity, and the hasValue check
            // keeps CENTER when the attribute is not set.
            val gravityArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.gravity))


            if (gravityArray.hasValue(0)) {
                layoutGravity = gravityArray.getInt(0, Gravity.CENTER)
            }

            gravityArray.recycle()
        }
        // need to setOrientation, setGravity for init...
        setOrientation(orientation);

        // Orientation is set before the children are added, so LinearLayout gives them default
        // layout params for that orientation. setupChildViews resets gravity to CENTER, which the
        // next line then replaces.
        setupChildViews(context)
        gravity = layoutGravity

        descript.text = desc
        descript.textSize = textSize.toFloat()
        descript.setTextColor(textColor)

        val layoutParams = this.icon.layoutParams as LayoutParams
        // The margin separates icon from text: below the icon when stacked vertically, to its
        // right when side by side.
        if (orientation == VERTICAL) {
            layoutParams.bottomMargin = margin
        } else {
            layoutParams.rightMargin = margin
        }

        // still can be changed later
        setIconSize(iconWidth, iconHeight)

        // The local icon shadows the field, hence this.icon; with no drawable given the ImageView
        // stays empty.
        icon?.let {
            this.icon.setImageDrawable(it)
        }

    }

    private fun setupChildViews(context: Context) {
        setGravity(Gravity.CENTER)

        this.icon = ImageView(context)
        this.icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(icon)

        this.descript = TextView(context)
        this.descript.setIncludeFontPadding(false)
        this.descript.maxLines = 1
        this.descript.gravity = Gravity.CENTER
        addView(descript)
    }


    /**
     * set icon imageView size in pixel
     */
    fun setIconSize(width: Int, height: Int) {
        // Width and height are in pixels, and the icon's existing layout params are edited in
        // place.
        val layoutParams = icon.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }
}
