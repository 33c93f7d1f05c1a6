// Stand-in for the NetEase IM UI kit (app-modified): the row of the secretary's notice that an event opened: its picture and text.
package com.netease.nim.uikit.session.viewholder.robot;

import android.view.View;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderCard;
import org.json.JSONObject;

public class MsgViewHolderSecretaryOpenActivityInvitationFans extends MsgViewHolderCard {
    public MsgViewHolderSecretaryOpenActivityInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        JSONObject d = data();
        showImage(first(d, "image", "avatar"));
        text.setText(first(d, "content", "title", "msg"));
        button.setVisibility(View.GONE);
    }
}
