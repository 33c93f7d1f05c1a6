/*
 * Builds one marquee row per string, treating the string as an image URL loaded into the row's
 * iv_country_avatar view.
 */
package com.lannolio.live.banner.marquee

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeFactory
import com.lannolio.live.R
import com.lannolio.live.utils.ImageLoader

class RoomRankMarqueeAdapter(mContext: Context) : MarqueeFactory<ConstraintLayout, String>(mContext) {

    override fun generateMarqueeItemView(item: String): ConstraintLayout {
        // The layout is inflated without a parent and then cast, so its root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        val view: ConstraintLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.marqueen_room_rank_item, null) as ConstraintLayout

        view.apply {
            findViewById<ImageView>(R.id.iv_country_avatar).run {
                ImageLoader.loadImage(context, item, this, true)
            }
        }
        return view
    }
}
