/*
 * Shows a lottery-layout text line for a message whose attachment is always cast to
 * TextAttachment, so any other type throws ClassCastException here. The wording depends on whether
 * the attachment's uid is the signed-in user: own messages name only the room and count, while
 * others also name the sender's nick.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.TextAttachment;

public class MsgViewHolderBubble extends MsgViewHolderBase implements View.OnClickListener{

    private static final String TAG = "MsgViewHolderBubble";
    private TextView content;

    public MsgViewHolderBubble(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    @Override
    protected void bindContentView() {
        TextAttachment attachment = (TextAttachment) message.getAttachment();
        String text;
        // Comparing longValue() results compares values; == on the two Long objects would compare
        // identity.
        if(Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).longValue() ==  Long.valueOf(attachment.getUid()).longValue()){
            text = context.getString(R.string.msg_01)+attachment.getRoomName()
                   +context.getString(R.string.msg_02)+attachment.getNum();
        }else {
            text = context.getString(R.string.msg_03)+attachment.getNick()+
                        context.getString(R.string.msg_04)+attachment.getRoomName()+
                            context.getString(R.string.msg_05)+attachment.getNum();
        }

        content.setText(text);
    }

    @Override
    protected void inflateContentView() {
        // bindContentView writes into this TextView, so it must be found here first.
        content = (TextView) findViewById(R.id.content);
        content.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    public void onClick(View v) {
    }
}
