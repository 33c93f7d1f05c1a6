// Stand-in for the NetEase IM UI kit (app-modified): the row of an event shared by a friend: its poster, title and start time.
package com.netease.nim.uikit.session.viewholder;

import android.view.View;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import org.json.JSONObject;

public class MsgViewHolderActivityInvitationFans extends MsgViewHolderCard {
    public MsgViewHolderActivityInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        JSONObject d = data();
        showImage(first(d, "image"));
        String title = first(d, "title");
        long start = d.optLong("startTime");
        text.setText(start > 0 ? title + "\n" + TimeUtil.getDateFormat(start) : title);
        button.setVisibility(View.GONE);
    }
}
