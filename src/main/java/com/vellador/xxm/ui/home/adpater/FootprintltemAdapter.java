/*
 * Fills one room row from a HomeRoom: cover and tag images, member avatars, game icon, online
 * count, title, a tag in Arabic or English, a country flag and a looping online animation. Tapping
 * the row opens the room through RoomRouter with its uid and avatar. Each check below sets its
 * view on both branches, so a recycled row keeps nothing from the room it showed before.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.home.view.UserImageView;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.home.HomeRoom;

public class FootprintltemAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom room) {
        ImageView ivRoomImg = helper.itemView.findViewById(R.id.iv_room_bg);
        TextView tvRoomTag = helper.itemView.findViewById(R.id.tv_room_tag);
        ImageView ivGameType = helper.itemView.findViewById(R.id.iv_game_type);
        TextView tvRoomCount = helper.itemView.findViewById(R.id.tv_room_count);
        ImageView ivCountry = helper.itemView.findViewById(R.id.iv_country);
        ImageView ivOnlineAnim = helper.itemView.findViewById(R.id.iv_online_anim);
        TextView tvRoomName = helper.itemView.findViewById(R.id.tv_room_name);
        ImageView ivRoomTextType = helper.itemView.findViewById(R.id.iv_room_tag);
        ImageLoader.loadImage(mContext, room.getAvatar(), ivRoomImg);
        // The game type view first gets the tag picture. Below, a non-empty game icon replaces it,
        // and an empty or null icon hides the view.
        ImageLoader.loadImage(mContext, room.getTagPict(), ivGameType);
        UserImageView viewUserHead = helper.itemView.findViewById(R.id.view_user_head);
        // A null list hides the avatar view, so a recycled row does not show its earlier room's avatars.
        if (room.getUserAvatarList() != null) {
            viewUserHead.setVisibility(View.VISIBLE);
            viewUserHead.setDataList(room.getUserAvatarList());
        } else {
            viewUserHead.setVisibility(View.GONE);
        }
        if (room.getGameIcon() != null && !room.getGameIcon().equals("")) {
            ivGameType.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, room.getGameIcon(), ivGameType);
        } else {
            ivGameType.setVisibility(View.GONE);
        }
        tvRoomCount.setText(room.getOnlineNum());
        tvRoomName.setText(room.getTitle());
        // Only the exact code "ar" selects the Arabic tag text and icon; every other language gets
        // the English pair.
        if (LanguageUtils.getLanguage().equals("ar")) {
            tvRoomTag.setText(room.getRoomArTag());
            ImageLoader.loadImage(mContext, room.getTagIconPicAr(), ivRoomTextType);
        } else {
            tvRoomTag.setText(room.getRoomEnTag());
            ImageLoader.loadImage(mContext, room.getTagIconPicEn(), ivRoomTextType);
        }
        // With no country code, or no icon for it, the flag view is left empty.
        ivCountry.setImageDrawable(null);
        if (!TextUtils.isEmpty(room.getCountryCode())) {
            CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(room.getCountryCode());
            if (countryInfo != null && countryInfo.getIconUrl() != null) {
                ImageLoader.loadImage(mContext, countryInfo.getIconUrl(), ivCountry);
            }
        }
        // The background must be an AnimationDrawable for the cast below. It is set fresh on each
        // bind and must be started, because a new drawable does not play by itself.
        ivOnlineAnim.setBackgroundResource(R.drawable.ic_white_online);
        ((AnimationDrawable) ivOnlineAnim.getBackground()).start();
        // The lambda captures this bind's room, so each rebind replaces it with the current room's
        // uid and avatar.
        helper.itemView.setOnClickListener(v -> RoomRouter.INSTANCE.openRoom(mContext, room.getUid(), room.getAvatar()));
    }

    protected FootprintltemAdapter() {
        super(0);
    }
}
