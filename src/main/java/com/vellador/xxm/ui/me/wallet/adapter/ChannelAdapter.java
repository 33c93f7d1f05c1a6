/*
 * Binds each ChannelBean to a list_item_channel row, showing its channel name in channel_text or
 * removing that view when the name is null.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.zalbevia.pay.bean.ChannelBean;

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {


    public ChannelAdapter() {
        super(R.layout.list_item_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        if (item == null) return;
        if (item.getChannelName() != null) {
            helper.setText(R.id.channel_text, item.getChannelName());
            // In BaseViewHolder.setGone the flag means visible, so true shows the text and false
            // hides it as GONE.
            helper.setGone(R.id.channel_text, true);
        } else {
            helper.setGone(R.id.channel_text, false);
        }
    }
}
