/*
 * Shows a notice message as its title in a single text view, using the same layout and view id as
 * the other simple holders.
 */
package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.im.custom.bean.NoticeAttachment;

/** A system notice (NoticeAttachment): its title. */
public class MsgViewHolderContent extends MsgViewHolderBase {
    private TextView content;

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast assumes every message bound here has a NoticeAttachment; any other attachment
        // type throws ClassCastException.
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        content.setText(attachment.getTitle());
    }
}
