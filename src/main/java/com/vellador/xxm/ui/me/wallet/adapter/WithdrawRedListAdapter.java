/*
 * Binds red-packet withdrawal options to withdraw_item rows, showing the packet amount and copying
 * each item's selected flag onto the row's views.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.zalbevia.redpacket.bean.WithdrawRedListInfo;

/**
 * 红包提现列表适配器
 */
public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo, BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRedListInfo item) {
        if (item == null) return;
        // getPacketNum is appended to a "¥" sign as-is, with no formatting.
        helper.setText(R.id.list_name, "¥" + item.getPacketNum());
        ImageView imageView = helper.itemView.findViewById(R.id.select_withdraw);
        // The same isSelected flag is set on the selector image and both text views, so all three
        // switch state together.
        imageView.setSelected(item.isSelected);
        ((TextView) helper.getView(R.id.list_name)).setSelected(item.isSelected);
        ((TextView) helper.getView(R.id.tv_wd_money)).setSelected(item.isSelected);
    }
}
