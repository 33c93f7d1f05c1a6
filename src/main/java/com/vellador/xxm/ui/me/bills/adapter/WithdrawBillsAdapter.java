/*
 * Fills withdrawal rows: the record time, the diamonds exchanged placed between two string
 * resources, and the resulting money with a plus sign.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.IncomeInfo;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo incomeInfo = item.mWithdrawInfo;
        if (incomeInfo == null) {
            // A detail item without withdrawal data leaves its views unbound.
            return;
        }
        // For example, diamondNum 500 and money 50 show the exchange_title string, then 500, then
        // gift_income_gold, and "+50" followed by gift_expend_gold.
        helper.setText(R.id.tv_date, DateUtil.formatTime(incomeInfo.getRecordTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_diamondNum, mContext.getString(R.string.exchange_title) + incomeInfo.getDiamondNum() + mContext.getString(R.string.gift_income_gold))
                .setText(R.id.tv_money, "+" + incomeInfo.getMoney() + mContext.getString(R.string.gift_expend_gold));
    }
}
