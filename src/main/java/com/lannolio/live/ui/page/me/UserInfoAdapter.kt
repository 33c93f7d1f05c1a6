/*
 * Shows a user's profile as a list of mixed cards that all use one shared layout, where each
 * ProfileItem's itemType picks which view group is made visible. The DiffUtil callback lets the
 * base adapter rebind only rows that changed. getItemViewType sorts the item types into three
 * width classes, and onAttachedToRecyclerView turns those classes into grid span sizes. bindItem
 * hides every group, then fills the one for the item, and forwards taps on child views to
 * childClickListener with an index that tells the views apart. isMyself affects only the type-9
 * card.
 */
package com.lannolio.live.ui.page.me

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.utils.AutoSizeUtils
import com.lannolio.live.utils.ImageLoader
import com.lannolio.live.utils.SvgaUtil
import com.pelridor.erban.binding.AbstractUserProfileBinding

class UserInfoAdapter constructor(context: Context, private val isMyself: Boolean) :
    SingleLayoutBindingAdapter<ProfileItem, AbstractUserProfileBinding>(
        context,
        R.layout.layout_userinfo_item,
        object : DiffUtil.ItemCallback<ProfileItem>() {
            /**
             * Two items count as the same row only when itemId, uid and itemType all match, so an
             * item whose type changes is treated as removed and then added again.
             */
            override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem.itemId == newItem.itemId &&
                        oldItem.uid == newItem.uid &&
                        oldItem.itemType == newItem.itemType
            }

            override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                // Content equality relies on ProfileItem's own equals, so a changed field triggers
                // a rebind only if equals compares that field.
                return oldItem == newItem
            }

        }
    ) {

    // 1: full-width rows (titles, CP card); 2: photos and supporters; 0: everything else
    override fun getItemViewType(position: Int): Int {
        // This reads currentList, so position must be a valid index into the list the base adapter
        // holds right now.
        return if (currentList[position].itemType == 5 || currentList[position].itemType == 9) {
            1
        } else if (currentList[position].itemType == 8 || currentList[position].itemType == 1) {
            2
        } else
            0
    }

    // Span sizes are set only when the RecyclerView uses a GridLayoutManager; with any other
    // layout manager the view types have no effect on width.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {

                    // The lookup reuses the view-type mapping, so any change to getItemViewType
                    // also changes widths. If the grid has 20 spans, a type-1 row fills a whole
                    // line, type-2 items fit five to a line and all others fit four.
                    val viewType = getItemViewType(position)

                    if (viewType == 1) {
                        return 20
                    } else if (viewType == 2) {
                        return 4
                    } else
                        return 5
                }
            })
        }
    }


    @SuppressLint("")
    override fun bindItem(
        binding: AbstractUserProfileBinding,
        item: ProfileItem,
        holder: RecyclerView.ViewHolder
    ) {
        binding.setUser(item)
        // Every group is hidden first because view holders are recycled; without this, a row could
        // still show the group of an item of another type that was bound to it earlier.
        binding.groupNinth.visibility = View.GONE
        binding.groupEighth.visibility = View.GONE
        binding.groupSixth.visibility = View.GONE
        binding.groupFourth.visibility = View.GONE
        binding.groupFirst.visibility = View.GONE
        binding.groupThird.visibility = View.GONE
        binding.groupSecond.visibility = View.GONE
        binding.groupFifth.visibility = View.GONE
        binding.groupSeventh.visibility = View.GONE
        // imageSeven and rootLayout belong to types 5 and 9, and those branches show them again
        // only under their own conditions.
        binding.imageSeven.visibility = View.GONE
        binding.rootLayout.visibility = View.GONE
        if (item.itemType == 0) {
            binding.groupThird.visibility = View.VISIBLE
            binding.textFive.text = """${item.desc}"""
            ImageLoader.loadAvatar(context, item.avatarUrl, binding.imageThree, false, -1)
        } else if (item.itemType == 1) {
            binding.groupEighth.visibility = View.VISIBLE
            val resources = context.resources
            // The mipmap is looked up by name, which is the decimal string of imageResId + 1; for
            // example, imageResId 2 looks for a mipmap named "3".
            val drawableId = resources.getIdentifier(
                "${item.imageResId + 1}",
                "mipmap",
                context.packageName
            )
            binding.imageEight.setImageResource(drawableId)
            com.lannolio.live.utils.ImageLoader.loadImage(
                binding.imageSix.context,
                item.avatarUrl,
                binding.imageSix,
                true
            )
        } else if (item.itemType == 2) {
            binding.groupSixth.visibility = View.VISIBLE
            com.lannolio.live.utils.ImageLoader.loadPlaceholderImage(
                binding.imageThirteen.context,
                item.avatarUrl,
                binding.imageThirteen,
                R.drawable.ic_default_avatar,
                R.drawable.ic_default_avatar
            )
        } else if (item.itemType == 3) {
            binding.groupFourth.visibility = View.VISIBLE
            binding.textThirteen.text = item.detail + ""
            loadImage(binding.imageFour, item.avatarUrl)
        } else if (item.itemType == 4) {
            binding.groupFirst.visibility = View.VISIBLE
            binding.textTwelve.text = item.detail + ""
            loadImage(binding.imageOne, item.avatarUrl)
        } else if (item.itemType == 5) {
            binding.groupNinth.visibility = View.VISIBLE
            binding.textNine.visibility = View.VISIBLE
            binding.textEleven.visibility = View.VISIBLE
            // The extra button appears only when extra equals the userinfo_suppport string, and a
            // tap on it reports position -1 to the listener.
            if (item.extra == context.getString(R.string.userinfo_suppport)) {
                binding.imageSeven.visibility = View.VISIBLE
                binding.imageSeven.setOnClickListener {
                    childClickListener?.onItemChildClick(item, 0, binding.imageSeven, -1)
                }
            }
        } else if (item.itemType == 6) {
            binding.groupSecond.visibility = View.VISIBLE
        } else if (item.itemType == 7) {
            binding.groupFifth.visibility = View.VISIBLE
        } else if (item.itemType == 8) {
            // An itemId of -1 marks an item whose image is a local drawable held in imageResId;
            // any other itemId loads avatarUrl and passes 12dp converted to pixels.
            if (item.itemId == -1) {
                binding.imageFive.setImageResource(item.imageResId)
            } else {
                com.lannolio.live.utils.ImageLoader.loadImage(
                    context,
                    item.avatarUrl,
                    binding.imageFive,
                    AutoSizeUtils.dpToPx(12f)
                )
            }
            binding.groupSeventh.visibility = View.VISIBLE
        } else if (item.itemType == 9) {
            binding.rootLayout.visibility = View.VISIBLE
            SvgaUtil.play(binding.svgaBadge, null, "", 1)

            // On one's own profile, an index above 2 shows the day count from subtitle, and an
            // index of 2 or below shows the love value from amount; in both cases imageEleven is
            // shown.
            if (isMyself) {
                binding.imageTwo.setImageResource(R.mipmap.ic_cp_tips)
                binding.imageEleven.visibility = View.VISIBLE
                if (item.index > 2) {
                    binding.textThree.text =
                        HawaApplication.instance.getString(R.string.cp_other_tips) + item.subtitle + HawaApplication.instance.getString(
                            R.string.day
                        )
                } else {
                    binding.textThree.text =
                        HawaApplication.instance.getString(R.string.cp_myself_tips) + item.amount + HawaApplication.instance.getString(
                            R.string.cp_love_value
                        )
                    binding.imageEleven.visibility = View.VISIBLE
                }

            } else {
                // For other users, imageTwo is shown only when remark is neither null nor empty,
                // and imageEleven stays hidden.
                if (TextUtils.isEmpty(item.remark)) {
                    binding.imageTwo.visibility = View.GONE
                } else {
                    binding.imageTwo.setImageResource(R.mipmap.ic_cp_tips_other)
                    binding.imageTwo.visibility = View.VISIBLE
                }
                binding.textThree.text =
                    HawaApplication.instance.getString(R.string.cp_other_tips) + item.subtitle + HawaApplication.instance.getString(
                        R.string.day
                    )
                binding.imageEleven.visibility = View.GONE
            }
            // Listeners are set again on every bind so that they capture the current item. The
            // last argument, 0 to 4, tells the listener which of the five views was tapped, and
            // nothing happens when childClickListener is null.
            binding.imageTwelve.setOnClickListener {
                childClickListener?.onItemChildClick(item, 0, binding.imageTwelve, 0)
            }
            binding.imageEleven.setOnClickListener {
                childClickListener?.onItemChildClick(item, 0, binding.imageEleven, 1)
            }
            binding.imageTwo.setOnClickListener {
                childClickListener?.onItemChildClick(item, 0, binding.imageTwo, 2)
            }
            binding.imageNine.setOnClickListener {
                childClickListener?.onItemChildClick(item, 0, binding.imageNine, 3)
            }
            binding.imageTen.setOnClickListener {
                childClickListener?.onItemChildClick(item, 0, binding.imageTen, 4)
            }
        }

    }

    // Shorthand for the three-argument loader that uses the target view's own context.
    private fun loadImage(view: ImageView, url: String?) {
        com.lannolio.live.utils.ImageLoader.loadImage(view.context, url, view)
    }
}
