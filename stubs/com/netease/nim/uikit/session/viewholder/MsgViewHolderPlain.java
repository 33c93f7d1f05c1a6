// Stand-in for the NetEase IM UI kit: the row of a text, tip or unrecognised message, its content a text view built in code.
package com.netease.nim.uikit.session.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderPlain extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderPlain(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return text;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            text.setText(message.getContent());
        } else if (message.getContent() != null && !message.getContent().isEmpty()) {
            text.setText(message.getContent());
        } else {
            text.setText("[" + type + "]");
        }
    }
}
