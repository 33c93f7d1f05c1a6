/*
 * Turns each RoomPkWinBean into one marquee row for MarqueeFactory. It inflates the PK win item
 * layout, loads the winner's avatar and the gift image into their views, and shows the gift count.
 */
package com.lannolio.live.ui.page.room.pk.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeFactory
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomPkWinBean
import com.lannolio.live.utils.ImageLoader

class PkWinMarqueeView(mContext: Context) : MarqueeFactory<ConstraintLayout, RoomPkWinBean>(mContext) {
    override fun generateMarqueeItemView(item: RoomPkWinBean): ConstraintLayout {
        var oneView =
            LayoutInflater.from(mContext).inflate(R.layout.marqueen_layout_pk_win_item, null) as ConstraintLayout

        val ivAvatar=oneView.findViewById<ImageView>(R.id.iv_pk_avatar)!!
        ImageLoader.load(ivAvatar.context,item.winAvatar,ivAvatar,true)

        val ivGift=oneView.findViewById<ImageView>(R.id.iv_pk_gift)!!
        ImageLoader.load(ivGift.context,item.gifUrl,ivGift,false)

        val tvGold=oneView.findViewById<TextView>(R.id.tv_pk_gold)!!
        // The count gets an x prefix, so a giftNum of 3 reads x3.
        tvGold.setText("x"+item.giftNum)

        return oneView

    }


}
