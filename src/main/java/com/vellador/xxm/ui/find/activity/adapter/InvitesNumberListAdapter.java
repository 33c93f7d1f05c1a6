/*
 * Fills rows of the invited-users list with nickname, invite time and avatar, and makes the avatar
 * open that user's profile by uid.
 */
package com.vellador.xxm.ui.find.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.model.invite.RecordBean;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;

public class InvitesNumberListAdapter extends BaseQuickAdapter<RecordBean.RecordListBean, BaseViewHolder> {

    private Context mContext;


    public InvitesNumberListAdapter(Context context) {
        super(R.layout.list_item_invite_number);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordBean.RecordListBean item) {
        // A null entry returns before any view is touched, so a reused row keeps its previous
        // nickname, time and image.
        if (item == null) {
            return;
        }
        helper.setText(R.id.nick, item.getNick());
        // The time is set only when present. With a null createTime the time text is cleared.
        if (item.getCreateTime() != null) {
            helper.setText(butterknife.R.id.time, DateUtil.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            helper.setText(butterknife.R.id.time, "");
        }

        //头像
        ImageView ivPic = helper.getView(R.id.avatar);
        // The avatar is loaded into the same view that gets the click listener below, so the image
        // and the profile it opens come from the same item.
        ImageLoader.loadAvatar(mContext, item.getAvatar(), ivPic, true);

        // The listener is set again on each bind and captures this item, so a reused row never
        // opens the uid of an earlier entry.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, item.getUid());

            }
        });
    }
}
