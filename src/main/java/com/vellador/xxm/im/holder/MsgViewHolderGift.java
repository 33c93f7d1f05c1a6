package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/** A gift sent in a private chat (NimGiftAttachment). */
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
        content.setText(context.getString(R.string.msg_type_gift));
    }
}
