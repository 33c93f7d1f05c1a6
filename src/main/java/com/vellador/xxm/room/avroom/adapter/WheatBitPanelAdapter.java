/*
 * Draws each RoomQueueInfo mic slot as a numbered tile in one of four states: selected, locked,
 * occupied by a member with an avatar, or empty. convert checks the isSelete flag first, then the
 * mic lock, then whether a member with an avatar is present. In every branch it sets the
 * visibility of the number, content and avatar views, and it sets the box view by branch, so
 * recycled tiles don't keep an earlier state.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;

public class WheatBitPanelAdapter extends BaseQuickAdapter<RoomQueueInfo, BaseViewHolder> {

    public WheatBitPanelAdapter() {
        super(R.layout.item_wheat_bit_panel);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomQueueInfo item) {
        if (item == null) {
            return;
        }
        ImageView avatar = holder.getView(R.id.avatar);
        LinearLayout ll_box_content = holder.getView(R.id.ll_box_content);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        TextView positive = holder.getView(R.id.positive);
        RoomMicInfo mRoomMicInfo = item.mRoomMicInfo;
        IMChatRoomMember mChatRoomMember = item.mChatRoomMember;
        // The tile label is the holder position plus one, so the slot at position 0 shows "1".
        int position = holder.getPosition();
        positive.setText(position + 1 + "");
        // Selection takes priority over both the lock and occupancy, and shows the number on the
        // selector background instead of the avatar.
        if (item.isSelete) {
            ll_box_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
            positive.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            holder.setBackgroundRes(R.id.ll_content, R.drawable.bg_selector_box_mic);
        } else {
            // INVISIBLE rather than GONE, so the box keeps its space in the tile layout when not
            // selected.
            ll_box_content.setVisibility(View.INVISIBLE);
            if (mRoomMicInfo != null && mRoomMicInfo.isMicLock()) {
                holder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_mic_lock);
                ll_content.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.GONE);
                positive.setVisibility(View.GONE);
            } else {
                // A member whose avatar is null is drawn as an empty slot with its number and the
                // grey box.
                if (mChatRoomMember != null && mChatRoomMember.getAvatar() != null) {
                    ll_content.setVisibility(View.GONE);
                    positive.setVisibility(View.GONE);
                    avatar.setVisibility(View.VISIBLE);
                    ImageLoader.display(mContext, mChatRoomMember.getAvatar(), avatar, true);
                } else {
                    positive.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.GONE);
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.shape_999999_box_90dp);
                }
            }
        }
    }
}
