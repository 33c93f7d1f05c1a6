/*
 * Binds each car entry into a row with the car image, the entry's circular avatar and its
 * nickname; null items are skipped.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.glide.GlideApp;

public class OnlineUserCarAdapter extends BaseQuickAdapter<GiftCarDTOSModel, BaseViewHolder> {
    public OnlineUserCarAdapter() {
        super(R.layout.item_user_car_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCarDTOSModel item) {
        if(null == item){
            return;
        }
        ImageView im_car = helper.getView(R.id.im_car);
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        // Glide shows the default image while loading and on failure, so the slot never stays
        // blank.
        GlideApp.with(mContext).load(item.getCarImgUrl()).placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .into(im_car);
        // Falls back to the default circle avatar drawable.
        ImageLoader.loadCircleAvatar(mContext, item.getAvatar(), img_avatar, R.drawable.ic_circle_avatar_default);
        helper.setText(R.id.user_name, item.getNick());
    }
}
