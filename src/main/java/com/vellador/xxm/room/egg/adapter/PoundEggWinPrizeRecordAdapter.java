/*
 * Binds one row of an egg prize record: gift image, name, coin cost and creation time, each taken
 * from an EggGiftInfo. The style value picks one of two color sets for the three text views.
 */
package com.vellador.xxm.room.egg.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.gift.EggGiftInfo;

public class PoundEggWinPrizeRecordAdapter extends BaseQuickAdapter<EggGiftInfo, BaseViewHolder> {

    /**
     * A value of 1 selects the first color set for name, coin and time; any other value selects
     * the second.
     */
    private int style;
    private Context context;

    public PoundEggWinPrizeRecordAdapter(int style) {
        super(R.layout.item_pound_egg_win_prize_record);
        this.style = style;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, EggGiftInfo item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvGiftName = holder.getView(R.id.tv_gift_name);
        TextView tvGiftCoin = holder.getView(R.id.tv_gift_coin);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvGiftName.setTextColor(mContext.getResources().getColor(style == 1 ? R.color.color_FFB6FF : R.color.color_FFFFE3));
        tvGiftCoin.setTextColor(mContext.getResources().getColor(style == 1 ? R.color.color_FFB6FF : R.color.color_FFFFE3));
        tvTime.setTextColor(mContext.getResources().getColor(style == 1 ? R.color.color_C76BC7 : R.color.color_FFA74E));
        // content_empty is shown while the gift picture loads.
        ImageLoader.loadWithPlaceholder(mContext, item.getPicUrl(), ivImg, R.drawable.content_empty);
        holder.setText(R.id.tv_gift_name, item.getGiftName());
        holder.setText(R.id.tv_gift_coin, item.getGoldCost() + "");
        // The creation time is formatted with a 24-hour pattern that runs from year down to
        // seconds.
        holder.setText(R.id.tv_time, DateUtil.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
