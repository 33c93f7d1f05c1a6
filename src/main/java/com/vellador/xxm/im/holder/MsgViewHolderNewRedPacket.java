/*
 * Shows a received-red-packet tip naming the sender and, on tap, opens the room the packet belongs
 * to. bindContentView fills the text and attaches the listener to the container found in
 * inflateContentView. onClick copies the P2P attachment's fields into a RedPacketNewAttachment and
 * takes the room uid from its red-envelope info.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.im.custom.bean.RedPacketNewAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;

public class MsgViewHolderNewRedPacket extends MsgViewHolderBase implements View.OnClickListener {
    private TextView text;
    private LinearLayout container;

    public MsgViewHolderNewRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The attachment is cast without a check, so only RedPacketNewP2PAttachment messages may
        // be bound here.
        RedPacketNewP2PAttachment attachment = (RedPacketNewP2PAttachment) this.message.getAttachment();
        this.text.setText(this.context.getString(R.string.received_lucky_money_01) +
         attachment.getUserName() + this.context.getString(R.string.received_lucky_money_02));
        this.container.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        this.text = (TextView)this.findViewById(R.id.tip_text);
        this.container = (LinearLayout)this.findViewById(R.id.layout_container);
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so it reflects the message currently bound to this holder.
        RedPacketNewP2PAttachment p2pAttachment = (RedPacketNewP2PAttachment)this.message.getAttachment();
        RedPacketNewAttachment attachment = new RedPacketNewAttachment(46, 461);
        attachment.setHeadImg(p2pAttachment.getHeadImg());
        attachment.setSex(p2pAttachment.getSex());
        attachment.setUserName(p2pAttachment.getUserName());
        attachment.setWeglthlLevel(p2pAttachment.getWeglthlLevel());
        attachment.setRedenvelopeInfo(p2pAttachment.getRedenvelopeInfo());
        // No avatar is passed to openRoom here, unlike the invitation card, which passes the room
        // image.
        RoomRouter.INSTANCE.openRoom(this.context, attachment.getRedenvelopeInfo().getRoomUid(), null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_red_packet;
    }
}
