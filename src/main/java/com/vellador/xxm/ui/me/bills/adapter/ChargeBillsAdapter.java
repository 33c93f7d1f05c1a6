/*
 * Fills charge records into the detail rows of the bill list: the amount text, the record time,
 * and a gold-column message chosen by the record's charge status. Date header rows are filled by
 * BillBaseAdapter.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.ExpendInfo;

import java.util.List;

/**
 * 充值账单列表
 */
public class ChargeBillsAdapter extends BillBaseAdapter {


    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        // This is registered after super, so the list holds both the header type and this detail
        // layout. RedBagBillsAdapter uses the same layout.
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo expendInfo = item.mChargeExpendInfo;
        // A detail item without charge data leaves its views unbound.
        if (expendInfo == null) {
            return;
        }
        helper.setText(R.id.tv_money, expendInfo.getShowStr())
                .setText(R.id.tv_charge_time, DateUtil.formatTime(expendInfo.getRecordTime(),"yyyy-MM-dd HH:mm:ss"));
        TextView textView = helper.getView(R.id.tv_gold);

        // Only status 2 shows a number: for example, gold 100 gives "+100" followed by the
        // gift_expend_gold string. Statuses 1, 3, 4 and 5 each show their own string resource, and
        // any other status sets nothing on the text view.
        if (expendInfo.getChargeStatus() == 2) {
            textView.setText("+" + expendInfo.getGoldNum() + mContext.getString(R.string.gift_expend_gold));
        } else if (expendInfo.getChargeStatus() == 1) {
            textView.setText(R.string.chage_tips_01);
        } else if (expendInfo.getChargeStatus() == 3) {
            textView.setText(R.string.chage_tips_03);
        }else if (expendInfo.getChargeStatus() == 4) {
            textView.setText(R.string.chage_tips_04);
        }else if (expendInfo.getChargeStatus() == 5) {
            textView.setText(R.string.chage_tips_05);
        }
    }
}
