/*
 * Renders a red-packet chat message. The base holder inflates the layout named by getContentResId;
 * inflateContentView then looks up the tip text and its container, and bindContentView fills them
 * in. Inflation must come before binding, because bindContentView uses both views without a null
 * check.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.im.custom.bean.RedPacketAttachment;

public class MsgViewHolderRedPacket extends MsgViewHolderBase implements View.OnClickListener {

    private TextView text;
    private LinearLayout container;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // The cast is unchecked, so this holder may only be bound to messages whose attachment is
        // a RedPacketAttachment; any other type throws ClassCastException.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // The tip is built by placing the packet name between two string resources; a null packet
        // name is shown as the text null.
        text.setText(context.getString(R.string.received_lucky_money_01) + attachment.getRedPacketInfo().getPacketName() + context.getString(R.string.received_lucky_money_02));
        container.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        text = findViewById(R.id.tip_text);
        container = findViewById(R.id.layout_container);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_red_packet;
    }

    @Override
    public void onClick(View v) {

    }
}
