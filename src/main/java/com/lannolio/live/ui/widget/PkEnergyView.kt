/*
 * Draws a PK energy bar whose split point is set by shifting an image and an animation view
 * sideways with scrollX. updateProgress turns progress into a ratio and computes one offset from a
 * fixed width of 728. It flips the sign of that offset when LanguageUtils reports "ar", then
 * stores the progress and both number strings. onMeasure and onWindowFocusChanged call
 * updateProgress again with those stored values, so the offsets are recomputed, including the
 * svga_hot width they read.
 */
package com.lannolio.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lannolio.live.R
import com.lannolio.live.http.LogUtils
import com.pelridor.xchat_framework.util.util.LanguageUtils

/**
 * @Description: pk能量图 改造
 */
class PkEnergyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null,defStyleAttr:Int = 0) : FrameLayout(context, attrs,defStyleAttr) {
    private val imageView: View
    private val svgaView: View
    private val svgaHotView: View
    private val rightNumView: TextView
    private val leftNumView: TextView
    /**
     * Upper bound of progress: progress equal to it gives scale 0, and progress 0 gives scale 1.
     */
    var maxProgress = 100
    //属于这2个view的数字
    private var rightNumText = "0"
    private var leftNumText = "0"
    private var progress = 0f
        get() = field

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        val view = inflater.inflate(R.layout.pk_energy_view, this, true)
        imageView = view.findViewById(R.id.img)
        svgaView = view.findViewById<View>(R.id.svga)
        svgaHotView = view.findViewById(R.id.svga_hot)
        rightNumView = view.findViewById(R.id.tv_right_num)
        leftNumView = view.findViewById(R.id.tv_left_num)

    }

    //获取当前进度
    val currentProgress: Int
        get() = progress.toInt()

    /**
     *
     * @param progress 当前进度，按 |progress - maxProgress| / maxProgress 计算比例
     */
    fun updateProgress(progress: Int, leftNumStr: String?, rightNumStr: String?) {
        // Runs only when the given progress is at most maxProgress. A larger value is ignored
        // and the stored progress is kept for the replays below.
        if (progress - 1 < maxProgress) {
            this.progress = progress.toFloat()
            //宽度
            val width = 728
            LogUtils.debug("TAG --width", ":width=$width ")
            //progress: 0-max
            val scale = (Math.abs(this.progress - maxProgress) / maxProgress.toFloat())
            LogUtils.debug("TAG --scale", ":scale=$scale ")
            LogUtils.debug("TAG --progress", ":progress=$progress ")
            // x runs from -width to 0. For example, maxProgress 100 and progress 30 give scale 0.7
            // and x = 728 * 0.7 - 728 = -218.4, which becomes scrollX -218 outside "ar".
            val x = width * scale - width
            // For "ar" the same offsets are applied with the sign flipped.
            if ("ar" == LanguageUtils.getLanguage()) {
                imageView.scrollX = -x.toInt()
                if (scale == 0f) { //往左移动
                    // At scale 0 or 1 the animation gets an extra shift of a quarter of
                    // svgaHotView's width, using integer division. The quarter is added at scale 0
                    // and subtracted at scale 1.
                    svgaView.scrollX = -(x + svgaHotView.width / 4).toInt()
                } else if (scale == 1f) { //往右移动
                    svgaView.scrollX = -(x - svgaHotView.width / 4).toInt()
                } else { //正常移动
                    svgaView.scrollX = -x.toInt()
                }
            } else {
                imageView.scrollX = x.toInt()
                if (scale == 0f) { //往左移动
                    svgaView.scrollX = (x + svgaHotView.width / 4).toInt()
                } else if (scale == 1f) { //往右移动
                    svgaView.scrollX = (x - svgaHotView.width / 4).toInt()
                } else { //正常移动
                    svgaView.scrollX = x.toInt()
                }
            }
            LogUtils.debug("TAG --width111", ":width=$width ")
            rightNumText = rightNumStr ?: "0"
            leftNumText = leftNumStr ?: "0"
            // The labels get the raw strings, which may be null, while the stored copies fall back
            // to "0", so a replay shows "0" where null was passed.
            rightNumView.text = rightNumStr
            leftNumView.text = leftNumStr
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on each measure pass and repeats the full update, log calls included.
        updateProgress(progress.toInt(), leftNumText, rightNumText)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        updateProgress(progress.toInt(), leftNumText, rightNumText)
    }
}
