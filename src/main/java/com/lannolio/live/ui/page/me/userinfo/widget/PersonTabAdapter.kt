/*
 * Feeds a magic-indicator navigator with one title view per TabItem plus one shared line
 * indicator, and reports title clicks as tab indexes. Each title stores its index under
 * R.id.tag_index and uses this adapter as its click listener. onClick reads that index back and
 * passes it to the callback given to setOnTabClickListener. setTabs only swaps the list reference.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.content.Context
import android.view.View
import com.lannolio.live.R
import com.lannolio.live.ui.page.me.userinfo.model.TabItem
import com.vellador.xxm.ui.widget.ScaleColorTitleView
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PersonTabAdapter(context: Context) : CommonNavigatorAdapter(), View.OnClickListener {
    private var tabs: MutableList<TabItem>? = null
    private val lineWidth = UIUtil.dip2px(context, 11.0).toFloat()

    private var tabClickListener: ((Int) -> Unit)? = null
    fun setOnTabClickListener(listener: ((Int) -> Unit)?) {
        tabClickListener = listener
    }

    override fun onClick(v: View) {
        // Nothing happens when no listener is set. The cast relies on the index tag that
        // getTitleView puts on every title.
        tabClickListener?.let { it(v.getTag(R.id.tag_index) as Int) }
    }

    /**
     * The indicator is built once, in the constructor, and every getIndicator call returns this
     * same instance.
     */
    private val indicator: LinePagerIndicator = LinePagerIndicator(context).apply {
        mode = 2
        setLineWidth(lineWidth)
        setRoundRadius(UIUtil.dip2px(context, 11.0).toFloat())
        setColors(0xFF1F1F1F.toInt())
    }

    fun setTabs(tabs: MutableList<TabItem>?) {
        this.tabs = tabs
    }

    override fun getCount(): Int {
        return tabs?.size ?: 0
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        return ScaleColorTitleView(context).apply {
            normalColor = 0xFF999999.toInt()
            selectedColor = 0xFF333333.toInt()
            minScale = 1f
            textSize = 17f
            // With no tabs set, the text is null.
            text = tabs?.get(i)?.content
            boldSelected = true
            setTag(R.id.tag_index, i)
            setOnClickListener(this@PersonTabAdapter)
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return indicator
    }
}
