/*
 * Shows withdrawal records in a BaseQuickAdapter list, one item_withdraw_gold row each, writing
 * the record's creation time as a formatted date and its gold amount as text.
 */
package com.lannolio.live.ui.page.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.bean.response.ExtractionYieldRecordBean;
import com.pelridor.xchat_framework.util.util.DateUtil;

import java.util.List;

public class WithDrawGoldAdapter extends BaseQuickAdapter<ExtractionYieldRecordBean, BaseViewHolder> {
    public WithDrawGoldAdapter(List<ExtractionYieldRecordBean> list, Context context) {
        super(R.layout.item_withdraw_gold, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtractionYieldRecordBean item) {
        // A null record leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        TextView titleView = helper.itemView.findViewById(R.id.view_title);
        TextView timeView = helper.itemView.findViewById(R.id.view_time);
        TextView goldView = helper.itemView.findViewById(R.id.tv_gold);

        // The pattern gives a 24-hour clock with two-digit month, day, hour, minute and second.
        timeView.setText(DateUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // String.valueOf writes the gold number as plain digits with no grouping or unit.
        goldView.setText(String.valueOf(item.getGoldNum()));
    }


}
