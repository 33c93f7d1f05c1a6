/*
 * Builds each marquee row from a BannerLoopData. Type 3 gets its own layout with no label binding;
 * every other type shares one layout, labelled by bindCategoryItem when mode is 0 and by
 * bindRankingItem otherwise. Afterwards the entries of data.list are treated as avatar image URLs
 * and loaded into the row's avatar slots.
 */
package com.lannolio.live.banner.marquee

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gongwen.marqueen.MarqueeFactory
import com.lannolio.live.R
import com.lannolio.live.utils.ImageLoader
import com.vellador.xxm.ui.common.widget.CircleImageView
import com.zalbevia.home.BannerLoopData

class BannerLoopView(private val context: Context, private val mode: Int) :
    MarqueeFactory<View, BannerLoopData>(context) {

    override fun generateMarqueeItemView(data: BannerLoopData): View {
        var view: View? = null
        if (data.type == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cp_2_layout, null)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_cp_zx_px_layout, null)
            if (mode == 0) {
                bindCategoryItem(view, data)
            } else {
                bindRankingItem(view, data)
            }
        }
        // A null or empty list leaves the row without loaded avatars.
        if (data.list == null || data.list.isEmpty()) {
            return view
        }
        // Indexes 0 and 1 fill the first two slots, while index 2 and every later index target
        // avatar_three, so each further URL loads into that same view.
        data.list.forEachIndexed { index, _url ->
            val imageView: CircleImageView? = when (index) {
                0 -> view.findViewById(R.id.avatar_one)
                1 -> view.findViewById(R.id.avatar_two)
                else -> view.findViewById(R.id.avatar_three)
            }
            // A layout lacking a slot id gets null here, and that URL is skipped.
            if (imageView != null) {
                ImageLoader.loadImageNoAnimate(imageView.context, _url, imageView)
            }
        }
        return view
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindCategoryItem(view: View, data: BannerLoopData) {
        // Types 1, 2 and 4 pick their own icon and label; any other type falls back to the wealth
        // pair.
        val (resId, value) = when (data.type) {
            1 ->
                Pair(R.mipmap.find_wealth, "Wealth")

            2 -> Pair(R.mipmap.find_activity, "Weekly Star")

            4 -> Pair(R.mipmap.find_pk, "PK Ares")

            else -> Pair(R.mipmap.find_wealth, "Wealth")
        }
        view.findViewById<ImageView>(R.id.image).setImageResource(resId)
        // When reached from generateMarqueeItemView the type is never 3, so the third avatar and
        // its decoration stay visible there.
        view.findViewById<ImageView>(R.id.avatar_three).visibility =
            if (data.type == 3) View.INVISIBLE else View.VISIBLE
        view.findViewById<ImageView>(R.id.decoration_three).visibility =
            if (data.type == 3) View.INVISIBLE else View.VISIBLE
        view.findViewById<TextView>(R.id.content_txt).text = value
    }

    /**
     * 排行榜显示Item
     * @param view View
     * @param data BannerLoopData
     */
    fun bindRankingItem(view: View, data: BannerLoopData) {
        // Types 5 and 6 get the room and wealth labels; 7 and every other type get the charm
        // label.
        val value = when (data.type) {
            5 -> context.getString(R.string.local_room_ranking)

            6 -> context.getString(R.string.local_wealth_ranking)

            7 -> context.getString(R.string.local_charm_ranking)

            else -> context.getString(R.string.local_charm_ranking)
        }
        view.findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.find_code_2)
        view.findViewById<TextView>(R.id.content_txt).apply {
            text = value
            setTextColor(Color.WHITE)
        }
    }
}
