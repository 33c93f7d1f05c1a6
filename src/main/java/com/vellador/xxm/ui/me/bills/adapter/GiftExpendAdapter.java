/*
 * Fills detail rows for gifts sent: the gold spent with a minus sign, the receiver's nickname
 * after a label, the gift name, the record time and the gift picture. It shares its row layout
 * with GiftIncomeAdapter, which fills the same views for received gifts.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.ExpendInfo;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo incomeInfo = item.mGiftExpendInfo;
        if (incomeInfo == null) {
            return;
        }
        // For example, gold 50 shows "-50". The shared image view gets the gold icon here, while
        // GiftIncomeAdapter sets the diamond icon on the same layout.
        helper.setText(R.id.tv_gift_income, "-" + incomeInfo.getGoldNum())
                .setText(R.id.tv_send_name, XChatApplication.getAppContext().getString(R.string.gain_gift_persion) + incomeInfo.getTargetNick())
                .setText(R.id.tv_user_name, incomeInfo.getGiftName())
                .setText(R.id.gift_date, DateUtil.formatTime(incomeInfo.getRecordTime(),"yyyy-MM-dd HH:mm:ss"))
                .setImageResource(com.hzn.lib.R.id.image, R.drawable.ic_wallet_gold);
        ImageView avatar = helper.getView(R.id.img_avatar);
        // The gift picture, not a user image, is loaded into the img_avatar view.
        ImageLoader.loadImage(mContext, incomeInfo.getGiftPic(), avatar);
    }
}
