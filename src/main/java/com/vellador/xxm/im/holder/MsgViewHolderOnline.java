/*
 * Shows the sender's display name followed by the online notice text. A tap on the text reads the
 * sender's account as a user id and opens that user's room.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/** A followed user's "my room is open" notice (OpenRoomNotiAttachment); a tap goes into the sender's room. */
public class MsgViewHolderOnline extends MsgViewHolderBase implements View.OnClickListener {
    private TextView content;

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.content);
        // The holder itself is the listener, set once when the view is inflated; onClick reads the
        // message at the moment of the tap, so it follows whichever message is bound at that time.
        content.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        // The name comes from the NIM user info cache, keyed by the sender's account.
        String nick = NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
        content.setText(nick + " " + context.getString(R.string.msg_type_online));
    }

    @Override
    public void onClick(View v) {
        try {
            // An account of "10086" opens the room of uid 10086, with null passed as the third
            // argument.
            RoomRouter.INSTANCE.openRoom(context, Long.parseLong(message.getFromAccount()), null);
        } catch (NumberFormatException e) {
            // an account that is no user id has no room
        }
    }
}
