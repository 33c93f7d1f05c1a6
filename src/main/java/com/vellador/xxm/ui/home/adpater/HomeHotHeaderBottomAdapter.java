/*
 * Binds one home room card per HomeRoom and opens the room when the card is tapped. convert
 * rewrites every optional part of the reused row on each call (medal, announcement or owner,
 * experience and charm avatars, rank styling, treasure box or turntable), because a recycled row
 * otherwise keeps the previous room's state. setTagBackground picks the tag background from its
 * lowercased name, and onViewAttachedToWindow reports when the first row comes on screen.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.home.HomeRoom;

import java.util.Arrays;

public class HomeHotHeaderBottomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Notified each time the row at position 0 is attached to the window.
     */
    private AttachListener attachListener;
    /**
     * Copied from mContext on every bind; read later by the click handler and by the rank resource
     * lookups.
     */
    private Context context;
    protected HomeHotHeaderBottomAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        context = mContext;
        CustomRoundAngleImageView header_Img = helper.getView(R.id.iv_room_img);
        // Loading and failure both fall back to the same default image.
        GlideApp.with(mContext) .load(item.getAvatar()).placeholder(R.drawable.ic_home_list_default).error(R.drawable.ic_home_list_default).into(header_Img);

        ((TextView)helper.getView(R.id.tv_room_title)).setText(""+item.getTitle());
        ((TextView)helper.getView(R.id.tv_room_count)).setText(""+item.getOnlineNum());
        TextView medaType =  helper.getView(R.id.medal_type);
        // A null or empty medal string hides the medal view instead of leaving the previous room's
        // icons.
        if(!TextUtils.isEmpty(item.getMedalImgStr()) ) {
            medaType.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(medaType, item.getMedalImgStr());

        }else {
            medaType.setVisibility(View.GONE);
        }
        // Level 0 gets the plain title color; any other level, negatives included, gets the
        // highlighted one.
        if(item.getMemberLevelNew() == 0) {
            helper.setTextColor(R.id.tv_room_title,mContext.getResources().getColor(R.color.color_1A1A1A));
        }else {
            helper.setTextColor(R.id.tv_room_title,mContext.getResources().getColor(R.color.color_FFC059));

        }
        // setGone shows the view when passed true and hides it when passed false. Any non-null
        // notice, even an empty one, shows the announcement and hides the owner avatar and name; a
        // null notice does the reverse.
        if(item.getRoomNotice() != null){
            helper.setGone(R.id.tv_room_announcement,true);
            helper.setGone(R.id.iv_home_bottom_header,false);
            helper.setGone(R.id.tv_home_bottom_name,false);
            helper.setText(R.id.tv_room_announcement,item.getRoomNotice());
        }else {
            helper.setGone(R.id.tv_room_announcement,false);
            helper.setGone(R.id.iv_home_bottom_header,true);
            helper.setGone(R.id.tv_home_bottom_name,true);
            ImageLoader.showImage(mContext,item.getAvatar(), ( ImageView) helper.getView(R.id.iv_home_bottom_header),true);
            ((TextView)helper.getView(R.id.tv_home_bottom_name)).setText(item.getNick());
        }

        // Each badge frame is shown only with a non-null image and hidden otherwise, so recycled
        // rows drop stale badges.
        if(item.getExperienceAvatar() != null){
            helper.setGone(R.id.fr_exper_avatar,true);
            ImageLoader.showImage(mContext,item.getExperienceAvatar(), ( ImageView) helper.getView(R.id.iv_exper_avatar),true);
        }else {
            helper.setGone(R.id.fr_exper_avatar,false);
        }
        if(item.getCharmAvatar() != null){
            helper.setGone(R.id.fr_charm_avatar,true);
            ImageLoader.showImage(mContext,item.getCharmAvatar(), ( ImageView) helper.getView(R.id.iv_charm_avatar),true);
        }else {
            helper.setGone(R.id.fr_charm_avatar,false);
        }

        helper.getView(R.id.iv_online_anim).setBackgroundResource(R.drawable.ic_new_online);
        // The cast assumes the online resource is a frame animation; a plain drawable here would
        // throw ClassCastException.
        AnimationDrawable frameAni = (AnimationDrawable) helper.getView(R.id.iv_online_anim).getBackground();
        frameAni.start();

        ((TextView)helper.getView(R.id.tv_room_type)).setText(""+ (TextUtils.isEmpty(item.getRoomTag())?"Friends":item.getRoomTag()));
        // An empty tag falls back to Friends for both text and background, so it resolves to
        // bg_pink_friends.
        setTagBackground(helper.getView(R.id.tv_room_type),mContext,TextUtils.isEmpty(item.getRoomTag())?"Friends":item.getRoomTag());
        // With an empty country code the flag view is hidden.
        if(!TextUtils.isEmpty(item.getCountryCode())) {
            UiUtils.setCountryInfo( (ImageView) helper.getView(R.id.iv_home_item_country), null, item.getCountryCode());
        }else {
            helper.getView(R.id.iv_home_item_country).setVisibility(View.GONE);
        }
        helper.getView(R.id.rl_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context captured at bind time together with this room's uid and avatar.
                RoomRouter.INSTANCE.openRoom(context, item.getUid(), item.getAvatar());
            }
        });
        ImageView iv_user_type = helper.getView(R.id.iv_user_type);
        ImageView iv_top_rank = helper.getView(R.id.iv_top_rank);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        LinearLayout ll_content_bg = helper.getView(R.id.ll_content_bg);
        // Only user types 2, 4 and 5 have badges; any other value hides the badge.
        if(item.getDefUser() == 2) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_2);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if(item.getDefUser() == 4){
            iv_user_type.setImageResource(R.mipmap.ic_user_type_4);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if(item.getDefUser() == 5){
            iv_user_type.setImageResource(R.mipmap.ic_user_type_5);
            iv_user_type.setVisibility(View.VISIBLE);
        } else{
            iv_user_type.setVisibility(View.GONE);
        }

        // Rank tag 1 picks the rank icon and card background by building resource names from the
        // ranking, e.g. ranking 2 gives ic_room_1_2 and bg_rank_tag2; a name with no matching
        // resource resolves to id 0.
        if("1".equals(item.getRankTag())) {
            iv_top_rank.setImageResource(context.getResources().getIdentifier("ic_room_1_"+item.getRanking(),"drawable",context.getPackageName()));
            iv_top_rank.setVisibility(View.VISIBLE);
            ll_content_bg.setBackgroundResource(context.getResources().getIdentifier("bg_rank_tag"+item.getRanking(),"mipmap",context.getPackageName()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins here are raw pixels, insetting the content inside the rank background.
            layoutParams.setMargins(30, 30, 30, 20);
            ll_content.setLayoutParams(layoutParams);
        }else if("3".equals(item.getRankTag())){
            iv_top_rank.setImageResource(R.drawable.ic_hot_3);
            iv_top_rank.setVisibility(View.VISIBLE);
            ll_content_bg.setBackgroundResource(R.drawable.shape_shadow_ffffff_10dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            ll_content.setLayoutParams(layoutParams);
        }else {
            // Rows without a known rank tag reset margins and background and hide the rank icon,
            // undoing what a ranked room left on a recycled row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            ll_content.setLayoutParams(layoutParams);
            ll_content_bg.setBackgroundResource(R.drawable.shape_shadow_ffffff_10dp);
            iv_top_rank.setVisibility(View.GONE);
        }

        //宝箱图标显示
        ImageView jewelBox = helper.getView(R.id.jewel_box);
        ImageView ivTurntable = helper.getView(R.id.iv_turntable_first);
        // The treasure box and turntable never show together: the box wins, and the turntable
        // appears only when its status is 1.
        if (item.isTreasureCharge()) {
            ivTurntable.setVisibility(View.GONE);
            jewelBox.setVisibility(View.VISIBLE);
            // The box image name comes from the level, e.g. level 3 gives
            // ic_room_jewel_box_level3.
            jewelBox.setImageResource(mContext.getResources().getIdentifier("ic_room_jewel_box_level" + item.getBoxLevel(), "mipmap", mContext.getPackageName()));
        } else {
            jewelBox.setVisibility(View.GONE);
            if (item.getTurnplateStatus() == 1) {
                ivTurntable.setVisibility(View.VISIBLE);
            } else {
                ivTurntable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Position 0 is the first row as the list sees it; the callback fires again each time that
        // row re-enters the window.
        int position = holder.getPosition();
        if (position == 0 && attachListener != null) {
            attachListener.onFirstItemAttached();
        }
    }

    /**
     * type must be non-null since it is lowercased. Known names map to bg_pink_ plus the name,
     * e.g. Game gives bg_pink_game, and any other name, such as Music, gets bg_pink.
     */
    public void setTagBackground(TextView tv, Context mContext,String type){
        String[] typeNames = {"soccer","koran","game","chat","sing","friends","hot"};
        String name = type.toLowerCase();
        if (Arrays.asList(typeNames).contains(name)) {
            tv.setBackgroundResource(mContext.getResources().getIdentifier("bg_pink_"+name,"drawable",mContext.getPackageName()));
        }else{
            tv.setBackgroundResource(mContext.getResources().getIdentifier("bg_pink","drawable",mContext.getPackageName()));
        }
    }

    public interface AttachListener{
        void onFirstItemAttached();
    }
}
