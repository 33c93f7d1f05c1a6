/*
 * Fills detail rows for gifts received, reusing the sent-gift row layout: the diamonds earned with
 * a plus sign, the other user's nickname after a label, the gift name, the record time and the
 * gift picture. Unlike GiftExpendAdapter, it also sets a fixed amount color and the diamond icon.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.IncomeInfo;

import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {

    public GiftIncomeAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo incomeInfo = item.mGiftInComeInfo;
        if (incomeInfo == null) {
            return;
        }
        // For example, 30 diamonds shows "+30". The color and icon are set on every bind, just
        // like the texts.
        helper.setText(R.id.tv_gift_income, "+" + incomeInfo.getDiamondNum())
                .setText(R.id.tv_send_name, mContext.getString(R.string.get_gift_person) + incomeInfo.getTargetNick())
                .setText(R.id.tv_user_name, incomeInfo.getGiftName())
                .setText(R.id.gift_date, DateUtil.formatTime(incomeInfo.getRecordTime(),"yyyy-MM-dd HH:mm:ss"))
                .setTextColor(R.id.tv_gift_income, Color.parseColor("#FF18B0FE"))
                .setImageResource(com.hzn.lib.R.id.image, R.drawable.ic_wallet_diamond);
        ImageView avatar = helper.getView(R.id.img_avatar);
        // The gift picture is loaded into img_avatar through ImageLoader with the adapter's
        // context.
        ImageLoader.loadImage(mContext, incomeInfo.getGiftPic(), avatar);
    }
}
