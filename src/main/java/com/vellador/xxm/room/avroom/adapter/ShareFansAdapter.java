/*
 * Lists fans who can be invited, showing an avatar, nickname, level, invite button and select
 * icon, all read from ConfigData keys. currentUser maps each fan's uid string to an invited flag,
 * where 1 marks a fan as already invited. In select mode, fans not yet invited show the select
 * icon in place of the button; tapping it flips the item's own "select" key and redraws. The
 * invite button reports the uid through inviteListener only for fans who are not invited.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoadUtils;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.xchat_framework.util.util.ConfigData;

import java.util.List;

public class ShareFansAdapter extends BaseQuickAdapter<ConfigData, ShareFansAdapter.ViewHolder> {
    private boolean selectMode = false;
    /**
     * Keyed by uid as a string; any value other than 1 counts as not invited.
     */
    public ConfigData currentUser = new ConfigData();
    public ShareFansAdapter(List<ConfigData> data) {
        super(R.layout.list_item_share_fans, data);
    }
    public boolean isSelectMode(){
        return selectMode;
    }
    public void setSelectMode(boolean selectMode){
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder helper, ConfigData item) {
        ImageLoadUtils.loadImage(mContext,item.getString("avatar"), helper.avatarView, R.drawable.ic_default_avatar);
        helper.nickView.setText(item.getString("nick"));
        helper.levelView.setExperLevel(item.getInt("experLevel"));
        // 1. 已经被邀请。按钮上显示已经邀请，并且灰色。
        // 2. 未邀请。显示邀请按钮。
        int invited = currentUser.getInt(item.getString("uid"));
        // Already-invited fans keep the greyed button even in select mode, so they can never be
        // picked.
        boolean selectable = selectMode && invited != 1;
        helper.inviteButton.setVisibility(selectable ? View.GONE : View.VISIBLE);
        helper.selectIcon.setVisibility(selectable ? View.VISIBLE : View.GONE);
        if (invited == 1) {
            helper.inviteButton.setText("已邀请");
            helper.inviteButton.setTextColor(Color.parseColor("#666666"));
            helper.inviteButton.setBackground(null);
        }else {
            helper.inviteButton.setText("邀请");
            helper.inviteButton.setTextColor(Color.WHITE);
            helper.inviteButton.setBackgroundResource(R.drawable.shape_car_pay);
        }
        // The selection is stored in the item itself, so it survives scrolling and is read back
        // from the data on each bind.
        boolean select = item.getBoolean("select");
        helper.selectIcon.setImageResource(select ?  R.drawable.ic_share_select : R.drawable.ic_share_unselect);
        final long uid = item.getLong("uid");
        helper.inviteButton.setOnClickListener( v->{
            // invited is captured at bind time, so a later change in currentUser only applies
            // after a redraw.
            if (inviteListener != null && invited != 1){
                inviteListener.onInvite(uid);
            }
        });

        helper.selectIcon.setOnClickListener( v->{
            item.putBoolean("select", !item.getBoolean("select"));
            notifyDataSetChanged();
        });
    }

    /**
     * Looks up the row's views once per holder, so convert needs no repeated lookups.
     */
    public class ViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView nickView;
        DrawableTextView inviteButton;
        ImageView selectIcon;
        LevelView levelView;

        public ViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.imageView);
            nickView = view.findViewById(R.id.tv_item_name);
            inviteButton = view.findViewById(R.id.bu_invite);
            selectIcon = view.findViewById(R.id.iv_share_fans_option);
            levelView = view.findViewById(R.id.level_view_new_user_list);
        }
    }


    public interface OnInviteClickListener{
        void onInvite(long uid);
    }
    /**
     * Public and may be null, in which case invite taps do nothing.
     */
    public OnInviteClickListener inviteListener;

}
