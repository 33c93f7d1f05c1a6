/*
 * Binds one gift of the prize pool, showing its image, name and gold price.
 */
package com.vellador.xxm.room.egg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.utils.StringUtils;

public class PoundPrizePoolAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    public PoundPrizePoolAdapter() {
        super(R.layout.item_pound_egg_prize_pool);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftInfo item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        // Uses giftUrl, or picUrl when giftUrl is empty; content_empty is the placeholder while it
        // loads.
        ImageLoader.loadWithPlaceholder(mContext, StringUtils.isEmpty(item.getGiftUrl()) ? item.getPicUrl() : item.getGiftUrl(), ivImg, R.drawable.content_empty);
        holder.setText(R.id.tv_gift_name, item.getGiftName());
        holder.setText(R.id.tv_money, String.valueOf(item.getGoldPrice()));
    }
}
