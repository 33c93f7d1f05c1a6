/*
 * Binds one reward icon per item, with no count label. Type 3 shows a VIP mipmap chosen by member
 * level; every other type loads the picture URL through Glide, with a default image while loading
 * and on error.
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.netease.nim.uikit.glide.GlideApp;

public class TreasureRewardAdapter extends BaseQuickAdapter<TreasureRewardModel.RewardDtosBean, BaseViewHolder> {
    public TreasureRewardAdapter() {
        super(R.layout.item_treasure_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureRewardModel.RewardDtosBean item) {
        if (null == item) {
            return;
        }
        ImageView ivGift = helper.getView(R.id.iv_gift_reward);
        if (item.getType() == 3) {
            String vipName = "ic_vip_" + item.getMemberLevelNew();
            loadVipIcon(ivGift,vipName);
        } else {
            GlideApp.with(mContext).load(item.getPicUrl())
                    .placeholder(R.drawable.ic_home_list_default)
                    .error(R.drawable.ic_home_list_default)
                    .into(ivGift);
        }

    }

    /**
     * The icon id comes from a name lookup such as ic_vip_3 for level 3 and is 0 when no mipmap of
     * that name exists.
     */
    public void loadVipIcon(ImageView imageView,String vipName){
        int vipIconId = mContext.getResources().getIdentifier(vipName, "mipmap",
                mContext.getPackageName());
        imageView.setImageResource(vipIconId);
    }
}
