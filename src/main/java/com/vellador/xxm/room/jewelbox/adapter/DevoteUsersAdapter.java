/*
 * Binds one contributor row per item: nickname, an "ID:"-prefixed number, an avatar with a default
 * circle image, a rank badge chosen by list position, and a formatted gold total. A null item
 * leaves the row untouched.
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;

public class DevoteUsersAdapter extends BaseQuickAdapter<TreasureRewardModel.DevoteUsersBean, BaseViewHolder> {


    public DevoteUsersAdapter() {
        super(R.layout.item_devote_users);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureRewardModel.DevoteUsersBean item) {
        if (null == item) {
            return;
        }
        helper.setText(R.id.nickname, item.getNick())
                .setText(R.id.tv_user_id, "ID:" + item.getErbanNo());
        ImageView imageView = helper.getView(R.id.avatar);
        ImageLoader.loadImage(imageView.getContext(), item.getAvatar(), imageView, R.drawable.ic_default_circle_avatar);
        ImageView im_level = helper.getView(R.id.im_level);
        // The badge is found by name from the 1-based position, e.g. position 0 looks up
        // devote_user_top1; if no drawable has that name, getIdentifier returns 0 and
        // setBackgroundResource(0) clears the badge.
        int topResourceId = mContext.getResources().getIdentifier("devote_user_top" + (helper.getPosition() + 1), "drawable",
                mContext.getPackageName());
        im_level.setBackgroundResource(topResourceId);

        TextView tv_total_gold = helper.getView(R.id.tv_total_gold);
        // Zero is written as a plain "0" without going through the formatter.
        if (item.getTotalGold() == 0) {
            tv_total_gold.setText("0");
        } else {
            tv_total_gold.setText(NumberFormatUtils.formatNumber(item.getTotalGold()));
        }

    }

}
