/*
 * Shows red packet records in the charge row layout by reusing its views. The gold column gets a
 * fixed label, the money column gets the packet amount with a plus sign and a unit suffix, and the
 * time column gets the creation time.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.RedBagInfo;

import java.util.List;

public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo redBagInfo = item.mRedBagInfo;
        // Items without red packet data stay unbound.
        if (redBagInfo == null){
            return;
        }
        // For example, a packet of 5 shows "+5" followed by the unit. The time comes from
        // getCreateTime, not a record time.
        helper.setText(R.id.tv_gold, "邀请奖励")
                .setText(R.id.tv_money, "+" + redBagInfo.getPacketNum() + "元")
                .setText(R.id.tv_charge_time, DateUtil.formatTime(redBagInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
    }
}
