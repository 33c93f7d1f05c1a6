/*
 * Base for bill list adapters whose rows are either a date header (item type 1) or a bill detail
 * (item type 2). The constructor registers the header layout, and each subclass registers its own
 * type 2 layout. Header rows are filled here; detail rows are handed to the subclass through
 * convertDetail.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.bills.bean.BillItemEntity;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {


    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        // item type 1: date title row
        addItemType(1,R.layout.list_income_gift_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        // Null items bind nothing.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 2:
                convertDetail(helper, item);
                break;
            case 1:
                // item.time must be a numeric string, because Long.parseLong throws on anything
                // else.
                helper.setText(R.id.tv_date, DateUtil.formatTime(Long.parseLong(item.time),"yyyy-MM-dd"));
                break;
            // Item types other than 1 and 2 are not bound.
            default:
                break;

        }
    }

    public abstract void convertDetail(BaseViewHolder helper, BillItemEntity item);
}
