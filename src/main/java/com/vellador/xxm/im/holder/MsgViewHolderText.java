/*
 * Shows a custom text chat message. inflateContentView looks up the content view and registers the
 * click listener once per inflation, and bindContentView then sets the text from the message's
 * TextmsgAttachment, so inflation must come before binding.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.im.custom.bean.nim.TextmsgAttachment;

public class MsgViewHolderText extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast is unchecked: binding a message with any other attachment type throws
        // ClassCastException.
        TextmsgAttachment attachment = (TextmsgAttachment) message.getAttachment();
        content.setText(attachment.getContent());
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.content);
        content.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        // inflateContentView looks for the view with id content inside this layout.
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    public void onClick(View v) {

    }
}
