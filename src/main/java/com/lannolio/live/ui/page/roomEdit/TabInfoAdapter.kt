/*
 * Lists TabInfo items, each with an icon and a badge, and the user type given at construction
 * decides what drives the badge. For user types 2, 4 and 5, the badge and icon follow each tab's
 * type, and the stored selection is ignored. For any other type, the badge follows the isSelect
 * flag. setSelectedPosition writes that flag onto the list items and refreshes only the rows it
 * changed.
 */
package com.lannolio.live.ui.page.roomEdit

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.utils.ImageLoader
import com.pelridor.erban.binding.TabItemBinding
import com.zalbevia.home.TabInfo

class TabInfoAdapter(context: Context, defUserType: Int) :
    SingleLayoutBindingAdapter<TabInfo, TabItemBinding>(
        context,
        R.layout.room_edit_tabinfo_item_layout,
        object : DiffUtil.ItemCallback<TabInfo>() {
            /**
             * Both checks return false, so every item counts as changed and each submitted list
             * rebinds all rows.
             */
            override fun areItemsTheSame(oldItem: TabInfo, newItem: TabInfo): Boolean =
                false

            override fun areContentsTheSame(oldItem: TabInfo, newItem: TabInfo): Boolean = false
        }
    ) {
    private var userType = defUserType
    private var selectedPos: Int = -1
    // Used by setSelectedPosition to find and unmark the row that was selected before.
    private var lastSelectedPos: Int = -1

    // Example: with tab 2 selected, calling with 5 clears isSelect on item 2, sets it on item 5
    // and refreshes both rows. Calling with 5 again changes nothing, and calling with -1 only
    // unmarks the old tab.
    fun setSelectedPosition(position: Int) {
        // A position past the end of the current list is ignored and the selection stays as it
        // was.
        if (position >= currentList.size) {
            return
        }
        lastSelectedPos = selectedPos
        selectedPos = position
        if (lastSelectedPos != -1 && lastSelectedPos != selectedPos) {
            val tabInfo = currentList[lastSelectedPos]
            tabInfo.isSelect = false
            notifyItemChanged(lastSelectedPos)
        }
        if (selectedPos != -1 && lastSelectedPos != selectedPos) {
            val tabInfo = currentList[selectedPos]
            tabInfo.isSelect = true
            notifyItemChanged(selectedPos)
        }
    }

    override fun bindItem(binding: TabItemBinding, item: TabInfo, holder: RecyclerView.ViewHolder) {
        binding.setTabInfo(item)
        when (userType) {
            2, 4, 5 -> {
                // these user types mark every tab except the default one (type 1)
                if (item.type == 1) {
                    // Default tabs show defPic with no badge; every other tab uses pict.
                    ImageLoader.loadImage(
                        context,
                        item.defPic,
                        binding.ivIcon,
                        R.drawable.ic_default_circle_avatar
                    )
                    binding.ivBadge.setVisibility(View.GONE)
                } else {
                    ImageLoader.loadImage(
                        context,
                        item.pict,
                        binding.ivIcon,
                        R.drawable.ic_default_circle_avatar
                    )
                    binding.ivBadge.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                // other user types mark only the selected tab
                binding.ivBadge.setVisibility(View.GONE)
                ImageLoader.loadImage(
                    context,
                    item.pict,
                    binding.ivIcon,
                    R.drawable.ic_default_circle_avatar
                )
                if (item.isSelect) {
                    binding.ivBadge.setVisibility(View.VISIBLE)
                } else {
                    binding.ivBadge.setVisibility(View.GONE)
                }
            }
        }

    }
}
