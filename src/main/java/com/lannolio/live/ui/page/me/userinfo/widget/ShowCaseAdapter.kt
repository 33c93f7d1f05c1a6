/*
 * Binds ShowCaseItem rows to DescriptionIconBinding through BaseBindingAdapter, with DiffUtil
 * deciding updates. Every row uses one layout, and bindItem shows either the title part or the
 * icon part depending on the item's type. In a GridLayoutManager, titles span the full row. Every
 * bind sets a random background color.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.page.me.userinfo.model.ShowCaseItem
import com.lannolio.live.ui.page.me.userinfo.model.ShowCaseTypes
import com.vellador.xxm.ui.widget.DensityUtil
import com.pelridor.erban.binding.DescriptionIconBinding

/**
 * 照片墙
 */
class ShowCaseAdapter(context: Context) : BaseBindingAdapter<ShowCaseItem, DescriptionIconBinding>(context, ShowCaseDiffCallback()) {

    /**
     * The view type is the item's own type code, so titles give 1 and items give 2.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    /**
     * One layout serves both types; bindItem toggles which half is visible.
     */
    override fun getLayoutId(position: Int): Int = R.layout.item_show_case

    /**
     * Two items count as the same when their types match. If a title "A" is replaced by a title
     * "B", the rows count as the same item with changed content, so the row is rebound in place.
     */
    class ShowCaseDiffCallback : DiffUtil.ItemCallback<ShowCaseItem>() {

        /**
         * 判断是否为同一条对象
         * */
        override fun areItemsTheSame(oldItem: ShowCaseItem, newItem: ShowCaseItem): Boolean = oldItem.type == newItem.type

        /**
         * 内容是否相同
         * */
        override fun areContentsTheSame(oldItem: ShowCaseItem, newItem: ShowCaseItem): Boolean =
            oldItem.type == newItem.type && oldItem.content == newItem.content

    }

    /**
     * A span lookup is installed only if a GridLayoutManager is set at attach time.
     * defaultSpanCount is captured once: with 3 spans, a title takes all 3 columns and each item
     * takes 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager
            val defaultSpanCount: Int = gridLayoutManager.spanCount
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (this@ShowCaseAdapter.getItemViewType(position) == ShowCaseTypes.TYPE_TITLE) defaultSpanCount else 1
                }
            }
        }
    }

    override fun bindItem(binding: DescriptionIconBinding, item: ShowCaseItem, holder: RecyclerView.ViewHolder) {
        // The item view must carry an Int under tag_index; otherwise the cast throws.
        val index = holder.itemView.getTag(R.id.tag_index) as Int
        if (ShowCaseTypes.TYPE_TITLE == getItemViewType(index)) {
            updateTitleVisibility(binding, true)
            binding.titleCatagory.descript.text = item.content
            // Each color component comes from Math.random in [0, 1), so a row gets a new color
            // every time it is rebound.
            binding.root.setBackgroundColor(
                Color.valueOf(
                    Math.random().toFloat(), Math.random().toFloat(), Math.random().toFloat()
                ).toArgb()
            )
        } else {
            updateTitleVisibility(binding, false)
            binding.root.setBackgroundColor(
                Color.valueOf(
                    Math.random().toFloat(), Math.random().toFloat(), Math.random().toFloat()
                ).toArgb()
            )
            binding.descriptionIcon.icon.setImageResource(R.mipmap.camera_white)
            // The icon is set to 261dp square, converted to pixels.
            binding.descriptionIcon.setIconSize(DensityUtil.dp2px(261), DensityUtil.dp2px(261))
        }
    }

    /**
     * Exactly one part is visible: show=true displays the title and hides the icon, and false does
     * the reverse.
     */
    fun updateTitleVisibility(binding: DescriptionIconBinding, show: Boolean) {
        binding.descriptionIcon.visibility = if (show) View.GONE else View.VISIBLE
        binding.titleCatagory.visibility = if (show) View.VISIBLE else View.GONE
    }

}
