/*
 * Builds the cells of a flow layout of supporters: each is a FrameLayout that holds the
 * supporter's avatar, loaded from its URL with a placeholder drawable, and a fixed overlay image
 * drawn above it. Both images are centred in the cell. The pixel sizes are read from resources on
 * the first getView call and kept in fields for later cells.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lannolio.live.R
import com.lannolio.live.ui.page.me.userinfo.model.SupporterItem
import com.lannolio.live.utils.ImageLoader
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SupporterFlowAdapter(data: MutableList<SupporterItem>) :
    TagAdapter<SupporterItem>(data) {
    private var itemSize = 0
    private var selectedWidth = 0
    private var selectedHeight = 0
    private var itemMargin = 0

    override fun getView(parent: FlowLayout, position: Int, data: SupporterItem): View {
        // itemSize is 0 only before the first call, so all four dimensions are read once; if dp_42
        // resolved to 0 they would be read again each time.
        if (itemSize == 0) {
            itemSize = parent.context.resources.getDimensionPixelOffset(R.dimen.dp_42)
            selectedWidth = parent.context.resources.getDimensionPixelOffset(R.dimen.dp_50)
            selectedHeight = parent.context.resources.getDimensionPixelOffset(R.dimen.dp_52)
            itemMargin = parent.context.resources.getDimensionPixelOffset(R.dimen.dp_6_6)
        }
        return FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only a right margin is set, so the spacing falls after each cell.
                rightMargin = itemMargin
            }
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.loadImage(
                    parent.context,
                    data.avatar,
                    this,
                    R.drawable.bg_dynamic_face_dialog_selector
                )
                layoutParams =
                    FrameLayout.LayoutParams(itemSize, itemSize, Gravity.CENTER)
            })
            // This image is added second, so it is drawn over the avatar, centred on the same
            // point with its own width and height.
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                layoutParams =
                    FrameLayout.LayoutParams(selectedWidth, selectedHeight, Gravity.CENTER)
                setImageResource(R.mipmap.supporter1)
            })
        }
    }
}
