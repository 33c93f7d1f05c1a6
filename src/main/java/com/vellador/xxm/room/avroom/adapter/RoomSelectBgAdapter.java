/*
 * Lists chat-room backgrounds, each with a name, a preview and a tick on the one whose id equals
 * selectedId. Tapping a preview makes it the selection, redraws all rows and then tells the
 * listener.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.other.RoomBgUtil;
import com.vellador.xxm.utils.ImageLoadUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.zalbevia.room.bean.ChatSelectBgBean;

public class RoomSelectBgAdapter extends
        BaseQuickAdapter<ChatSelectBgBean, BaseViewHolder> {

    /**
     * Public and compared with equals on each bind; the starting "0" ticks an item only if one has
     * that id.
     */
    public String selectedId = "0";

    public RoomSelectBgAdapter() {
        super(R.layout.item_select_chat_room_bg);
    }

    public interface OnBgSelectedListener {
        void onBgSelected(ChatSelectBgBean bean);
    }

    OnBgSelectedListener listener;

    public void setOnBgSelectedListener(OnBgSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSelectBgBean data) {
        helper.getView(R.id.iv_select_icon).setVisibility(selectedId.equals(data.id) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_select_bg_name, data.getBackName() + "");
        ImageView bg = helper.getView(R.id.iv_select_bg);
        // Only the preview image takes clicks, not the whole row.
        bg.setOnClickListener(v -> {
            selectedId = data.id;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onBgSelected(data);
            }
        });
        // With no picUrl, the image URL is built from the item id through RoomBgUtil; otherwise
        // picUrl is loaded with the default avatar as its placeholder drawables.
        if (StringUtil.isEmpty(data.picUrl))
            ImageLoadUtils.loadBgImage(mContext, RoomBgUtil.getPicUrl(data.id), bg, R.drawable.ic_default_avatar);
        else
            ImageLoadUtils.loadImageWithPlaceholder(mContext, data.picUrl, bg, R.drawable.ic_default_avatar,
                    R.drawable.ic_default_avatar);
    }
}
