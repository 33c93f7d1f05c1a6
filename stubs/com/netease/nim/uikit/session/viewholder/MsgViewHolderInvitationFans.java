// Stand-in for the NetEase IM UI kit (app-modified): the row of a room shared to fans; "join" sends IShareFansCoreClient.onShareFansJoin with the room's owner uid.
package com.netease.nim.uikit.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.IShareFansCoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import org.json.JSONObject;

public class MsgViewHolderInvitationFans extends MsgViewHolderCard {
    public MsgViewHolderInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        JSONObject d = data();
        showImage(first(d, "avatar", "image"));
        String who = first(d, "nick", "title", "roomTitle");
        text.setText(who.isEmpty() ? "" : who);
        long roomUid = d.optLong("uid", d.optLong("roomUid"));
        button.setText(android.R.string.ok);
        button.setEnabled(roomUid != 0);
        button.setOnClickListener(v -> CoreManager.notifyClients(IShareFansCoreClient.class, "onShareFansJoin", roomUid));
    }
}
