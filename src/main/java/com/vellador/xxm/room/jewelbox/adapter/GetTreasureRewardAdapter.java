/*
 * Binds one received-reward cell: an icon picked by reward type and a quantity label. Type 3 shows
 * a VIP mipmap chosen by member level, type 4 a fixed coin image, and any other type an image
 * loaded by Glide from the item's picture URL, with a default image while loading and on error.
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.netease.nim.uikit.glide.GlideApp;

public class GetTreasureRewardAdapter extends BaseQuickAdapter<ReceiveTreasureRewardModel, BaseViewHolder> {

    public GetTreasureRewardAdapter() {
        super(R.layout.item_get_treasure_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveTreasureRewardModel item) {
        if (null == item) {
            return;
        }
        ImageView ivGift = helper.getView(R.id.iv_gift_reward);


        if (item.getType() == 3) {
            String vipName = "ic_vip_" + item.getMemberLevelNew();
            loadVipIcon(ivGift, vipName);
        } else if (item.getType() == 4) {
            ivGift.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_hawa_coin_gift));
        } else {
            GlideApp.with(mContext).load(item.getPicUrl())
                    .placeholder(R.drawable.ic_home_list_default)
                    .error(R.drawable.ic_home_list_default)
                    .into(ivGift);
        }
        // Only type 4 with a non-null gold amount shows that amount, e.g. 50 gives "X50"; every
        // other case shows "X1", including type 4 with null gold.
        if (item.getType() == 4 && item.getHawaGold() != null) {
            helper.setText(R.id.tv_number, "X" + String.valueOf(item.getHawaGold()));

        } else {
            helper.setText(R.id.tv_number, "X1");
        }


    }

    /**
     * Resolves a mipmap by name, e.g. member level 2 gives ic_vip_2; getIdentifier returns 0 when
     * no mipmap of that name exists.
     */
    public void loadVipIcon(ImageView imageView,String vipName){
        int vipIconId = mContext.getResources().getIdentifier(vipName, "mipmap",
                mContext.getPackageName());
        imageView.setImageResource(vipIconId);
    }
}
