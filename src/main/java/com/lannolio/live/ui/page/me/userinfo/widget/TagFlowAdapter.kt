/*
 * Builds one plain TextView per MedalItem for a FlowLayout, showing its content at wrap-content
 * size with an 8 dp right margin converted to pixels. The position argument is not used.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.view.ViewGroup
import android.widget.TextView
import com.lannolio.live.utils.ScreenUtils
import com.lannolio.live.ui.page.me.userinfo.model.MedalItem
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TagFlowAdapter(datalist: MutableList<MedalItem>) : TagAdapter<MedalItem>(datalist) {

    override fun getView(parent: FlowLayout, position: Int, data: MedalItem) = TextView(parent.context).apply {
        text = data.content
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = ScreenUtils.dp2px(parent.context, 8)
        }
    }
}
