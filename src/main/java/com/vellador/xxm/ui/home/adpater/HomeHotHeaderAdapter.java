/*
 * Fills one hot-room row per HomeRoom: title, online count, an optional room tag, a fixed online
 * icon and the room avatar with a placeholder.
 */
package com.vellador.xxm.ui.home.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.home.HomeRoom;

public class HomeHotHeaderAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private int placeholderRes;

    protected HomeHotHeaderAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // Null entries return early, leaving the row as it was last bound.
        if (item == null) {
            return;
        }
        TextView title = helper.getView(R.id.title);
        TextView count = helper.getView(com.lannolio.live.R.id.count);
        title.setText(item.getTitle());
        count.setText(String.valueOf(item.getOnlineNum()));
        // An empty or null tag hides the label; the text is still set, so a null tag writes the
        // string null into a view that is gone.
        helper.getView(com.lannolio.live.R.id.tv_room_type).setVisibility(TextUtils.isEmpty(item.getRoomTag())?View.GONE:View.VISIBLE);
        ((TextView)helper.getView(com.lannolio.live.R.id.tv_room_type)).setText(""+item.getRoomTag());

        // The online icon is the same resource for every row.
        ImageLoader.showResource(mContext, com.lannolio.live.R.drawable.ic_new_online,(ImageView) helper.getView(com.lannolio.live.R.id.iv));

        ImageLoader.showImageWithPlaceholder(mContext, item.getAvatar(), (ImageView) helper.getView(com.lannolio.live.R.id.avatar), placeholderRes);
    }
}
