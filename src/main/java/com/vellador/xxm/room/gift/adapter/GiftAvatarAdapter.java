/*
 * Shows the seated mic members as selectable avatars, labelled owner, manager or one-based seat
 * number. Tapping an avatar toggles the member's select flag, updates selectedCount and reports
 * whether every listed member is now selected. selectedCount is a separate counter, not recomputed
 * from the items, so callers must keep it in step through setSelectedCount or selectAll whenever
 * they change the flags themselves.
 */
package com.vellador.xxm.room.gift.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.room.queue.bean.MicMemberInfo;

public class GiftAvatarAdapter extends BaseQuickAdapter<MicMemberInfo, BaseViewHolder> {

    private OnSelectionChangedListener selectionListener;
    /**
     * Running count of selected members. It starts at 1 and changes only through the setters and
     * the click handler, never by scanning the items.
     */
    private int selectedCount = 1;

    public GiftAvatarAdapter() {
        super(R.layout.list_item_gift_avatar);
    }

    /**
     * Only the counter changes; the members' select flags and the views are left as they are.
     */
    public void selectAll(boolean selected) {
        selectedCount = selected ? getItemCount() : 0;
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MicMemberInfo item) {
        CircleImageView imageView = helper.getView(R.id.avatar);
        FrameLayout avatarBg = helper.getView(R.id.bg_avatar);
        TextView tvPosition = helper.getView(R.id.tv_position);
        LinearLayout llContainer = helper.getView(R.id.avatar_container);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), imageView);
        CheckBox checkBox = helper.getView(R.id.cb_member_select);
        ImageView ivPosition = helper.getView(R.id.iv_position);
        String position="";
        // Cleared first because a recycled view may still show another member's seat number.
        tvPosition.setText("");
        // Owner takes precedence over manager; both show an icon in place of the seat number.
        if(item.isRoomOwnner()){
            position = mContext.getString(R.string.room_gift_auth_tip01);
            ivPosition.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_avatar_own));
            ivPosition.setVisibility(View.VISIBLE);
        }
        else if(item.isManagerStaus()){
            position = mContext.getString(R.string.room_msg_tips_06);
            ivPosition.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_avatar_admin));
            ivPosition.setVisibility(View.VISIBLE);
        }else{
            ivPosition.setVisibility(View.GONE);
            // Mic positions are zero-based, so position 0 is shown as seat "1".
            position = (item.getMicPosition()+1)+mContext.getString(R.string.room_gift_postion);
            tvPosition.setText(String.valueOf(item.getMicPosition()+1));
        }
        checkBox.setText(position);

        if (item.isSelect()) {
            avatarBg.setBackgroundResource(R.drawable.bg_circel_round_blue);
            checkBox.setChecked(true);
            tvPosition.setBackgroundResource(R.drawable.bg_main_round);
        }else {
            avatarBg.setBackgroundResource(R.drawable.bg_gift_dialog_avatar_select);
            checkBox.setChecked(false);
            tvPosition.setBackgroundResource(R.drawable.bg_gray_round);

        }

        // The handler captures this row's item and background view and toggles them directly.
        llContainer.setOnClickListener(v -> {

            if (item.isSelect()) {
                item.setSelect(false);
                avatarBg.setBackgroundResource(R.drawable.bg_gift_dialog_avatar_select);
                selectedCount--;
            } else {
                avatarBg.setBackgroundResource(R.drawable.bg_circel_round_blue);
                item.setSelect(true);
                selectedCount++;
            }
            // With 3 members and 2 selected, selecting the third makes 3 == 3, so allSelected is
            // reported true.
            if (selectedCount == getItemCount()) {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true, selectedCount);
                }

            } else {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false, selectedCount);

                }
            }
            // A full refresh redraws the checkbox and seat background, which the handler itself
            // does not update.
            notifyDataSetChanged();
        });

    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Receives whether the counter equals the item count, and the counter's value.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allSelected, int selectedCount);
    }
}
