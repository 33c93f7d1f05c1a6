/*
 * Lists the user's IM friends with an invite button on each row, and sends a private text inviting
 * the friend to this room. onCreate turns each friend into a ConfigData row holding uid, nick and
 * avatar, leaving out the account given to the constructor. The adapter calls back into onInvite.
 * A successful send marks that uid in the adapter's currentUser map and redraws the rows. A failed
 * send or an exception only shows a toast and leaves the row as it was, so the invite can be tried
 * again.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.room.avroom.adapter.ShareFansAdapter;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.im.friend.IIMFriendCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends, each with an invite button: inviting sends the friend a private message that
 * names the room (title and id), and the row then shows as invited.
 */
public class CallFriendsDialog extends Dialog implements ShareFansAdapter.OnInviteClickListener {
    /**
     * Room id and title are written into the invite text, and userAccount is the one friend left
     * out of the list.
     */
    private final long roomId;
    private final String userAccount;
    private final String roomTitle;
    private ShareFansAdapter adapter;

    public CallFriendsDialog(Context context, long roomId, String userAccount, String roomTitle) {
        super(context, R.style.ErbanUserInfoDialog);
        this.roomId = roomId;
        this.userAccount = userAccount;
        this.roomTitle = roomTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ConfigData> friends = new ArrayList<>();
        for (NimUserInfo friend : CoreManager.getCore(IIMFriendCore.class).getMyFriends()) {
            // The account passed in is skipped, so it never gets an invite row.
            if (friend.getAccount().equals(userAccount)) {
                continue;
            }
            // Rows are keyed as uid, nick and avatar in ConfigData, which is the row form
            // ShareFansAdapter is built with.
            friends.add(new ConfigData().put("uid", friend.getAccount()).put("nick", friend.getName())
                    .put("avatar", friend.getAvatar()));
        }
        adapter = new ShareFansAdapter(friends);
        // The listener is set straight on the adapter's field, so clicks reach onInvite for the
        // life of this dialog.
        adapter.inviteListener = this;
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    public void onInvite(long uid) {
        // The invite text is the call_friends_invite string, formatted with the room title and the
        // room id as text.
        String text = getContext().getString(R.string.call_friends_invite, roomTitle, String.valueOf(roomId));
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(String.valueOf(uid), SessionTypeEnum.P2P, text), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Records the uid as text with the value 1 in currentUser, and the full
                        // redraw lets the row show it.
                        adapter.currentUser.put(String.valueOf(uid), 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both failure paths show the same share_fail toast and record nothing.
                        ToastUtils.showToast(getContext().getString(R.string.share_fail));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast(getContext().getString(R.string.share_fail));
                    }
                });
    }
}
