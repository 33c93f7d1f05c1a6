/*
 * Binds a compact room row per HomeRoom: title, online count with a 人 suffix, an ID line, a fixed
 * online icon, the avatar and a tag image.
 */
package com.vellador.xxm.ui.home.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.home.HomeRoom;

public class HomeNormalAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private int placeholderRes;

    protected HomeNormalAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // Null entries return early, leaving whatever the row last showed.
        if (item == null) {
            return;
        }

        // The chained setters build display strings, e.g. onlineNum 12 gives 12人 and erbanNo 345
        // gives ID: 345.
        helper.setText(R.id.tv_hot_room_title, item.getTitle())
                .setText(R.id.count, String.valueOf(item.getOnlineNum() + "人"))
                .setText(R.id.erban_no, String.valueOf("ID: " + item.getErbanNo()));

        ImageView ivOnline = helper.getView(R.id.iv_online_anim);
        ImageLoader.showResource(mContext, R.drawable.ic_new_online,ivOnline);
        ImageLoader.showImageWithPlaceholder(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_hot_room_logo), placeholderRes);
        // Reads the tagPict field directly rather than through a getter.
        ImageLoader.showTagImage(mContext,item.tagPict,(ImageView) helper.getView(R.id.iv_home_tag));
    }
}
