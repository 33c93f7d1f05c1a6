/*
 * Fills rows of the income record list: nickname, creation time as yyyy-MM-dd HH:mm:ss, gold
 * amount with a leading plus sign, and avatar, whose tap opens that user's profile.
 * CheckIncomeFragment creates it and supplies the rows page by page through setNewData and
 * addData.
 */
package com.vellador.xxm.ui.find.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.model.invite.CheckIncomeBean;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;

public class InvitesCheckIncomeListAdapter extends BaseQuickAdapter<CheckIncomeBean.RewardListBean, BaseViewHolder> {

    private Context mContext;


    public InvitesCheckIncomeListAdapter(Context context, int type) {
        super(R.layout.list_item_invite_check_income);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckIncomeBean.RewardListBean item) {
        // A null entry returns early, leaving a reused row with its previous contents.
        if (item == null) {
            return;
        }
        TextView tvNick = helper.getView(R.id.nick);
        TextView tvTime = helper.getView(butterknife.R.id.time);
        TextView tvGlod = helper.getView(R.id.tv_glod);
        tvNick.setText(item.getNick());

        tvTime.setText(DateUtil.formatTime(item.getCreatTime(), "yyyy-MM-dd HH:mm:ss"));
        // The amount is shown raw after a plus sign, for example 25 becomes "+25"; unlike the rank
        // list it is not passed through NumberFormatUtils.
        tvGlod.setText("+" + item.getGoldNum());
        //头像
        ImageView ivPic = helper.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), ivPic, true);

        // The listener is replaced on every bind and captures the current item, so a reused row
        // opens the uid it now shows.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, item.getUid());

            }
        });
    }
}
