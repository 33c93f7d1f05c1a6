/*
 * Shows a private-chat gift message in one text view: the gift label alone, or the label followed
 * by the gift's name and count.
 */
package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.im.custom.bean.nim.NimGiftAttachment;

/** A gift sent in a private chat (NimGiftAttachment): the gift and how many. */
public class MsgViewHolderGift extends MsgViewHolderBase {
    private TextView content;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.content);
    }

    @Override
    protected void bindContentView() {
        // A null attachment or an attachment of another type fails the instanceof check and gives
        // null, so binding never throws a cast error.
        GiftReceiveInfo info = message.getAttachment() instanceof NimGiftAttachment
                ? ((NimGiftAttachment) message.getAttachment()).getGiftRecieveInfo() : null;
        // For a gift named Rose with count 3, this shows the label, then " Rose x3"; when there is
        // no gift info, only the label is shown.
        content.setText(info == null ? context.getString(R.string.msg_type_gift)
                : context.getString(R.string.msg_type_gift) + " " + info.getGiftName() + " x" + info.getGiftNum());
    }
}
