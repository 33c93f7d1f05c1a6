/*
 * Binds event cards for a RecyclerView, where item type 23 is the only registered layout; convert
 * sends those items to bindItem, which fills the image, title, subscription icon and formatted
 * start time. The three icon drawables are lateinit and are built in onAttachedToRecyclerView, so
 * binding relies on the adapter being attached before any item is bound, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.lannolio.live.ui.page.home.allevent

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannolio.live.R
import com.lannolio.live.data.bean.FindItemEntity
import com.lannolio.live.utils.ImageLoader
import com.pelridor.xchat_framework.drawable.DrawableUtils
import com.pelridor.xchat_framework.util.util.DateUtil

class AllEventListAdapter :
    BaseMultiItemQuickAdapter<FindItemEntity, BaseViewHolder>(null) {

    lateinit var timeIcon: Drawable

    lateinit var subcriptOn: Drawable

    lateinit var subcriptOff: Drawable

    init {
        addItemType(23, R.layout.item_all_events)
    }

    fun bindItem(helper: BaseViewHolder, item: FindItemEntity) {
        ImageLoader.loadImageNoAnimate(
            helper.itemView.context,
            item.image,
            helper.getView(R.id.bg_image)
        )

        helper.setText(R.id.events_title, item.title)

        val subscriptView = helper.getView<TextView>(R.id.subscript_button)
        // isAttention picks which of the two prepared icons shows; setCompoundDrawablesRelative
        // uses each drawable's own bounds rather than its intrinsic size.
        val subscriptDrawable = if (item.isAttention) subcriptOn else subcriptOff
        subscriptView.setCompoundDrawablesRelative(subscriptDrawable, null, null, null)

        val timeView = helper.getView<TextView>(R.id.time)
        timeView.setCompoundDrawablesRelative(timeIcon, null, null, null)

        // A startTime of 0 counts as no time; the text is cleared rather than left alone so a
        // recycled view does not keep the previous item's time.
        if (item.startTime != 0L) {
            helper.getView<TextView>(R.id.time).text =
                DateUtil.format(item.startTime, "yyyy-MM-dd HH:mm")
        } else {
            helper.getView<TextView>(R.id.time).text = ""
        }
    }


    override fun convert(helper: BaseViewHolder, item: FindItemEntity) {
        when (item.itemType) {
            // Items of any other type are left unbound.
            23 -> bindItem(helper, item)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Icons are sized once per attachment: the subscription icons to the dp_12 by dp_13 pixel
        // sizes and the clock to dp_12 square.
        val dp12 = recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_12)
        val dp13 = recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_13)
        val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_10)
        subcriptOn = DrawableUtils.getScaledDrawable(
            recyclerView.context,
            R.mipmap.ic_subscript_on,
            dp12,
            dp13
        )
        subcriptOff = DrawableUtils.getScaledDrawable(
            recyclerView.context,
            R.mipmap.ic_subscript_off,
            dp12,
            dp13
        )
        timeIcon = DrawableUtils.getScaledDrawable(
            recyclerView.context,
            R.mipmap.ic_alarm_clock_white,
            dp12,
            dp12
        )
    }

}
