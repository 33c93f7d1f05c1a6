/*
 * Shows a grid of string items in which position 0 is a wide, full-height "add" cell taking two
 * spans and every other item is a smaller fixed-size cell, all sized from the screen width. Only
 * when the RecyclerView uses a GridLayoutManager does onAttachedToRecyclerView install the span
 * lookup, the spacing decoration and the drag helper. Dragging goes through PhotoDragCallback,
 * which picks a target in chooseDropTarget and then reorders the adapter's own list in onMove.
 * setData must therefore supply a non-null list before items are bound or dragged. Position 0 can
 * neither be dragged nor dropped onto.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.utils.ScreenUtils
import com.vellador.xxm.ui.widget.DensityUtil
import java.util.Collections

class PersonInfoPhotoAdapter : RecyclerView.Adapter<PersonInfoPhotoAdapter.PhotoHolder>() {
    /**
     * The list is held by reference, so onMove's reordering shows up in whatever the caller passed
     * in; when it is null the grid is empty.
     */
    private var data: ArrayList<String?>? = null
    private val typeNormal = 1
    private val typeAdd = 2
    /**
     * The width is read once, when the adapter is built, so later width changes don't resize
     * cells. On a 1080 px wide screen the add cell is 491 px wide and normal cells are 262 x 250
     * px.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val addItemWidth = (screenWidth * 0.455).toInt()
    private val itemWidth = (screenWidth * 0.243).toInt()
    private val itemHeight = (screenWidth * 0.232).toInt()

    fun setData(data: ArrayList<String?>?) {
        this.data = data
    }

    fun getData(): ArrayList<String?>? {
        return data
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // The type depends only on position, so whichever string sits at index 0 gets the add
        // layout.
        return if (position == 0) typeAdd else typeNormal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // With any other layout manager, no span lookup, decoration or drag support is
            // installed.
            lm.setSpanSizeLookup(PhotoSpanSizeLookup())
            recyclerView.addItemDecoration(PhotoItemDecoration())
            //item拖拽实现
            ItemTouchHelper(PhotoDragCallback()).attachToRecyclerView(recyclerView)
        }

    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        // This needs data to be non-null. A null entry shows as the text "null".
        holder.itemView.findViewById<TextView>(R.id.content).text = data!![position].toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        // Both view types inflate the same layout and differ only in the size set below.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_photo_select_default, parent, false)
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        if (typeAdd == viewType) {
            layoutParams.width = addItemWidth
            // MATCH_PARENT lets the add cell take the full height of its row rather than a fixed
            // height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
        }
        return PhotoHolder(rootView)
    }

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view)

    class PhotoSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 如果是第一个item占两个SpanSize
            return if (position == 0) {
                2
            } else {
                1
            }
        }

    }

    class PhotoItemDecoration : RecyclerView.ItemDecoration() {
        private val edgeMargin = DensityUtil.getResources().getDimensionPixelSize(R.dimen.dp_9_6)
        private val itemSpacing = DensityUtil.getResources().getDimensionPixelSize(R.dimen.dp_4)
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // While an item is being removed this can be NO_POSITION (-1), which takes the else
            // branch.
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) {
                // Only left and top offsets are set. The first cell gets the wider edge margin on
                // its left.
                outRect.set(edgeMargin, itemSpacing, 0, 0)
                return
            } else {
                outRect.set(itemSpacing, itemSpacing, 0, 0)
            }

        }
    }

    class PhotoDragCallback : ItemTouchHelper.Callback() {
        /**
         * Each candidate is scored for each direction in which the item has moved from its
         * original place (dx, dy). A candidate qualifies once the dragged edge has passed to
         * within shold of that candidate's far edge, and the one whose edge was passed furthest
         * wins across all four checks. The result is null when nothing qualifies, and then no move
         * happens.
         */
        override fun chooseDropTarget(
            selected: RecyclerView.ViewHolder,
            dropTargets: MutableList<RecyclerView.ViewHolder>,
            curX: Int,
            curY: Int
        ): RecyclerView.ViewHolder? {
            // 最终需要替换的ViewHolder
            var target: RecyclerView.ViewHolder? = null
            // 当前拖拽的Item的右边的位置
            val right: Int = curX + selected.itemView.width
            // 当前拖拽的Item的下边的位置
            val bottom: Int = curY + selected.itemView.height
            // 当前拖拽的Item相对原位置的水平偏移量
            val dx: Int = curX - selected.itemView.left
            // 当前拖拽的Item相对原位置的竖直偏移量
            val dy: Int = curY - selected.itemView.top
            // 存在的ViewHolder的数量
            val len: Int = dropTargets.size
            // This is one tenth of the screen width, e.g. 108 px on a 1080 px screen.
            val shold = ScreenUtils.getScreenWidth() / 10
            // 已选替换目标的偏移量，取最大者
            var winnerScore = -1
            for (i in 0 until len) {
                val target2: RecyclerView.ViewHolder = dropTargets[i]
                if (dx > 0) {
                    // Example: the target's right edge is at 800 and the dragged item's right edge
                    // is at 750, so 800 - 108 - 750 = -58, which qualifies with score 58. With the
                    // dragged right edge at 650 the result is +42, which doesn't qualify.
                    val diffLeftOffset: Int =
                        target2.itemView.right - shold - right
                    if (diffLeftOffset < 0
                        && target2.itemView.right > selected.itemView.right
                    ) {
                        val absLeft = Math.abs(diffLeftOffset)
                        if (absLeft > winnerScore) {
                            winnerScore = absLeft
                            target = target2
                        }
                    }
                }
                if (dx < 0) {
                    // For leftward drags the dragged left edge (curX) must be less than shold to
                    // the right of the target's left edge, and the target must lie left of the
                    // item's original place.
                    val diffRightOffset: Int = target2.itemView.left + shold - curX
                    if (diffRightOffset > 0 && target2.itemView.left < selected.itemView.left) {
                        val absRight = Math.abs(diffRightOffset)
                        if (absRight > winnerScore) {
                            winnerScore = absRight
                            target = target2
                        }
                    }
                }
                if (dy < 0) {
                    val diffTopOffset: Int = target2.itemView.top + shold - curY
                    if (diffTopOffset > 0 && target2.itemView.top < selected.itemView.top) {
                        val absTop = Math.abs(diffTopOffset)
                        if (absTop > winnerScore) {
                            winnerScore = absTop
                            target = target2
                        }
                    }
                }
                if (dy > 0) {
                    val diffBottomOffset: Int =
                        target2.itemView.bottom - shold - bottom
                    if (diffBottomOffset < 0
                        && target2.itemView.bottom > selected.itemView.bottom
                    ) {
                        val absBottom = Math.abs(diffBottomOffset)
                        if (absBottom > winnerScore) {
                            winnerScore = absBottom
                            target = target2
                        }
                    }
                }
            }
            return target
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Position 0 gets no drag directions, so the add cell can't be picked up.
            val dragFlags = if (viewHolder.bindingAdapterPosition == 0) 0 else
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // Swiping is off, which is why onSwiped does nothing.
            val swipeFlags = 0

            return ItemTouchHelper.Callback.makeMovementFlags(
                dragFlags,
                swipeFlags
            )
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Refusing position 0 as a target keeps other items from being dropped into the add
            // cell's place.
            return target.bindingAdapterPosition != 0
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val photoAdapter = recyclerView.adapter as PersonInfoPhotoAdapter
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // The backing list is reordered in place, so getData() must be non-null and the
            // RecyclerView's adapter must be this class.
            val list = photoAdapter.getData()!!
            // Example: from 3 to 1 on [A,B,C,D] removes D, giving [A,B,C], then inserts it at 1,
            // giving [A,D,B,C]. This is the same order that notifyItemMoved reports.
            list.add(toPosition, list.removeAt(fromPosition))
            if (fromPosition == 0 || toPosition == 0) {
                // position为0被移动则需要全部刷新，布局需要变动
                photoAdapter.notifyDataSetChanged()
            } else {
                photoAdapter.notifyItemMoved(fromPosition, toPosition)
            }
            // Returning true tells ItemTouchHelper that the move was applied.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}


    }
}
