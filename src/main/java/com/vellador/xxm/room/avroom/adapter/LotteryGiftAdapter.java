/*
 * Shows egg lottery gifts in rows of item_lottery_gift. The nested ViewHolder binds its view
 * fields through ButterKnife when it is built. convert logs the item, loads its picture, and
 * writes its price-times-count and name in white.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.zalbevia.gift.EggGiftInfo;

public class LotteryGiftAdapter extends BaseQuickAdapter<EggGiftInfo, LotteryGiftAdapter.ViewHolder> {
    /**
     * Used for image loading; the text colours come from the base adapter's mContext instead.
     */
    private Context context;

    public LotteryGiftAdapter(Context context, int size) {
        super(R.layout.item_lottery_gift);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, EggGiftInfo item) {
        CallSiteLogger.info(TAG, ": item=" + item.toString());
        // A null or empty picture URL skips the image load for that row.
        if (!TextUtils.isEmpty(item.getPicUrl()))
            ImageLoader.loadImage(context, item.getPicUrl(), helper.ivGiftIcon);
        // A gold price of 100 and a gift count of 2 show as "100 x 2".
        helper.tvGiftInfo.setText(item.getGoldPrice() + " x " + item.getGiftNum());
        helper.tvName.setText(item.getGiftName());
        // Both colours are set again on every bind, so each reused row shows white text.
        helper.tvGiftInfo.setTextColor(mContext.getResources().getColor(R.color.color_white));
        helper.tvName.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView ivGiftIcon;
        TextView tvName;
        TextView tvGiftInfo;

        View relativeLayout;

        TextView tvLotteryNum;

        public ViewHolder(View view) {
            super(view);
            // Fills the holder's fields from the row view, using
            // LotteryGiftAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
