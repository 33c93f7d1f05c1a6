package com.vellador.xxm.ui.me.wallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.zalbevia.withdraw.bean.WithdrwaListInfo;

public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_itemnew);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        if (item == null) return;
        try {
            // cashProdName is split on "钻=", and the right part is shown before the left. Any
            // failure, such as a missing separator, shows cashProdName as it is.
            String[] parts = item.cashProdName.split("钻=");
            helper.setText(R.id.tv_withdraw_text, parts[1] + mContext.getString(R.string.exchange_tips_01) + parts[0] + mContext.getString(R.string.exchange_tips_01));
        } catch (Exception ex){
            helper.setText(R.id.tv_withdraw_text, item.cashProdName);
        }

        // The check image follows the item's isSelected flag.
        ImageView imageView = helper.itemView.findViewById(R.id.select_withdraw);
        imageView.setSelected(item.isSelected);
    }
}
