/*
 * Shows a list of room backgrounds where each entry can be picked, confirmed and applied, plus an
 * optional "addBg" entry that only forwards its click. Selection and confirm-panel state live in
 * two flags on each bean, isSelect and isShowEnsure. selectItem and updateEnsure turn these flags
 * on for at most one item at a time and call notifyItemChanged, and bindItem turns the flags into
 * view visibility. A tap on the check image opens the confirm panel, textOne closes it, and
 * textTwo hands the item and pageType to the child-click listener, which applies the choice.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.utils.TimeFormatUtil
import com.pelridor.erban.binding.ChatSelectBgBinding
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.zalbevia.room.bean.ChatSelectBgBean

class RoomBgAdapter constructor(val context: Context, val pageType: Int) :
    SingleLayoutBindingAdapter<ChatSelectBgBean, ChatSelectBgBinding>(
        context,
        R.layout.room_edit_theme_item_layout, object :
            DiffUtil.ItemCallback<ChatSelectBgBean>() {
            /**
             * Items match only when both id and bgId match, so a bean with the same id but a
             * different bgId counts as a new item.
             */
            override fun areItemsTheSame(
                oldItem: ChatSelectBgBean,
                newItem: ChatSelectBgBean
            ): Boolean = oldItem.id == newItem.id && oldItem.getBgId() == newItem.bgId

            /**
             * Contents are always reported equal, so a list update never rebinds an existing row
             * by itself; flag changes reach the screen only through the explicit notifyItemChanged
             * calls below.
             */
            override fun areContentsTheSame(
                oldItem: ChatSelectBgBean,
                newItem: ChatSelectBgBean
            ): Boolean = true

        }) {
    private val tag = "RoomBgAdapter"

    // Adapter position of the item whose isSelect is true, or -1 before any selection;
    // oldSelectPos keeps the previous value so that row can be cleared.
    private var selectPos = -1
    private var oldSelectPos = -1

    // Same pair as above, but for the row whose confirm panel (cardPreview) is open.
    private var selectEnsurePos = -1
    private var oldSelectEnsurePos = -1

    fun selectItem(position: Int) {
        CallSiteLogger.debug(tag, ": position=$position")
        // Out-of-range positions, including -1, are ignored. Example: with selectPos 2,
        // selectItem(4) clears both flags on item 2 and rebinds it, then marks item 4 selected
        // with its confirm panel closed.
        if (position in 0 until currentList.size) {
            oldSelectPos = selectPos
            selectPos = position
            if (oldSelectPos != -1 && oldSelectPos != selectPos) {
                currentList[oldSelectPos].isSelect = false
                currentList[oldSelectPos].isShowEnsure =
                    false
                notifyItemChanged(oldSelectPos)
            }
            currentList[selectPos].isSelect = true
            currentList[selectPos].isShowEnsure =
                false
            notifyItemChanged(selectPos)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: ChatSelectBgBinding,
        item: ChatSelectBgBean,
        holder: RecyclerView.ViewHolder
    ) {
        binding.setSelectedBg(item)
        // The "addBg" entry has no check image or labels; a click on its preview image goes
        // straight to the listener, which navigates instead of applying a background.
        if (item.getBgId() == "addBg"){
            binding.imageCheck.visibility = View.GONE
            binding.imagePreview.visibility = View.VISIBLE
            binding.imagePreview.run {
                setOnClickListener {
                    childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, null, pageType)
                }
            }
        }else {
            binding.imageCheck.visibility = View.VISIBLE
            binding.imagePreview.visibility = View.GONE
            CallSiteLogger.info(tag, ": item,pos=${holder.bindingAdapterPosition}" )
            // Remaining validity in milliseconds
            var restDays = item.expireTime - System.currentTimeMillis()
            if (restDays <= 0) {
                restDays = item.endDate - System.currentTimeMillis()
            }
            if (item.isSelect) {
                // Rebinding a row that already carries isSelect, for example one flagged by the
                // fragment before the list was set, syncs selectPos so the next selectItem clears
                // the right row.
                selectPos = holder.bindingAdapterPosition
                binding.textThree.visibility = View.VISIBLE
            } else {
                binding.textThree.visibility = View.GONE
            }

            // Label priority: a pending audit (status 0) on page type 1 wins, then remaining time,
            // then audit status 2 on page type 1; otherwise the label group is hidden.
            if (item.getAuditStatus() == 0 && pageType == 1) {
                binding.groupSelected.visibility = View.VISIBLE
                binding.textName.text = context.getString(R.string.room_bg_cus_tips_01)
            } else if (restDays > 0L) {
                binding.groupSelected.visibility = View.VISIBLE
                if (restDays > 0L) {
                    val timeFormatter = TimeFormatUtil
                    // Whole days are shown first, and only the leftover milliseconds, restDays
                    // minus daysToMillis(days), go to formatDuration; under one day, the whole
                    // span is formatted.
                    val days = TimeFormatUtil.Companion.MillisConverter.millisToDays(restDays)
                    if (days > 0L) {
                        binding.textName.text = days.toString() + " " + context.getString(R.string.day) + " " + timeFormatter.formatDuration(
                            restDays - TimeFormatUtil.Companion.DaysToMillis.daysToMillis(days)
                        )
                    } else {
                        binding.textName.text = timeFormatter.formatDuration(restDays)
                    }
                }
            } else if (item.getAuditStatus() == 2 && pageType == 1) {
                binding.groupSelected.visibility = View.VISIBLE
                binding.textName.text = context.getString(R.string.room_bg_cus_tips_02)
            } else {
                binding.groupSelected.visibility = View.GONE
            }
            if (item.isShowEnsure) binding.cardPreview.visibility =
                View.VISIBLE else binding.cardPreview.visibility =
                View.GONE
            binding.imageCheck.setOnClickListener {
                // Opens the confirm panel only for an unselected item whose panel is closed; an
                // item awaiting audit on page type 1 gets a toast instead. A tap on the selected
                // item gets the "in use" toast, and a tap while the panel is open does nothing.
                if (binding.cardPreview.visibility == View.GONE && !item.isSelect) {
                    if (item.getAuditStatus() == 0 && pageType == 1) {
                        Toast.makeText(
                            this.context,
                            context.getString(R.string.room_bg_cus_apply_tips),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        updateEnsure(holder.bindingAdapterPosition, true)
                    }
                } else if (binding.cardPreview.visibility != View.VISIBLE) {
                    Toast.makeText(this.context, context.getString(R.string.use_bg_ing), Toast.LENGTH_LONG)
                        .show()
                }
            }
            binding.textTwo.setOnClickListener {
                childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, null, pageType)
                // Only the view is hidden here; the item's isShowEnsure flag is cleared when the
                // fragment reports success and calls selectItem.
                binding.cardPreview.visibility = View.GONE
            }

            binding.textOne.setOnClickListener {
                // Cancel: closes this row's panel through updateEnsure so that selectEnsurePos
                // stays in step.
                updateEnsure(holder.bindingAdapterPosition, false)
            }
        }
    }

    // Shows or hides the confirm panel of one item and hides it on the item that had it before
    private fun updateEnsure(position: Int, show: Boolean) {
        // bindingAdapterPosition is -1 (NO_POSITION) for a row that is no longer bound, which
        // fails this range check, so stale clicks change nothing.
        if (position in 0 until currentList.size) {
            oldSelectEnsurePos = selectEnsurePos
            selectEnsurePos = position
            if (oldSelectEnsurePos != -1 && oldSelectEnsurePos != selectEnsurePos) {
                currentList[oldSelectEnsurePos].isShowEnsure =
                    false
                notifyItemChanged(oldSelectEnsurePos)
            }
            currentList[selectEnsurePos].isShowEnsure = show
            notifyItemChanged(selectEnsurePos)
        }
    }
}
