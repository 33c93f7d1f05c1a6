/*
 * Binds HomeRoom entries to rows of a room list, filling in the image, title, online count, badges
 * and tag views in convert, and opening a user profile on tap. RecyclerView reuses rows, so every
 * optional view is both shown and hidden across the branches; a recycled row then never keeps the
 * previous room's state. Tag, rank and box images are looked up by resource names built at run
 * time. A caller can register an OnFirstAttachListener, which onViewAttachedToWindow calls
 * whenever the row at position 0 attaches.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.utils.UserRouter;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.home.HomeRoom;

import java.util.Arrays;
import java.util.List;

public class FirstCountryRoomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    /**
     * Context passed to the constructor. It is used for the click route and the rank drawable
     * lookup, while the other lookups use the base adapter's mContext.
     */
    private Context context;

    public FirstCountryRoomAdapter(List<HomeRoom> homeRooms, Context context) {
        super(R.layout.item_first_country_room_view, homeRooms);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        CustomRoundAngleImageView imageView = helper.getView(R.id.iv_room_img);
        //设置房间图片
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.drawable.ic_home_list_default).error(R.drawable.ic_home_list_default).into(imageView);
        //设置房间名
        TextView tvRoomTitle1 = helper.getView(R.id.tv_room_title);
        // Appending "" turns the title into a String for setText.
        tvRoomTitle1.setText(item.getTitle() + "");
        //设置房间人数
        TextView tvRoomCount1 = helper.getView(R.id.tv_room_count);
        tvRoomCount1.setText(item.getOnlineNum() + "");
        //按会员等级设置房间名颜色
        if (item.getMemberLevelNew() == 0) {
            helper.setTextColor(R.id.tv_room_title, mContext.getResources().getColor(R.color.color_1A1A1A));
        } else {
            helper.setTextColor(R.id.tv_room_title, mContext.getResources().getColor(R.color.color_FFC059));
        }

        //房间公告、房间头像
        if (item.getRoomNotice() != null) {
            helper.setGone(R.id.tv_room_announcement, true);
            helper.setGone(R.id.iv_home_bottom_header, false);
            helper.setGone(R.id.tv_home_bottom_name, false);
            helper.setText(R.id.tv_room_announcement, item.getRoomNotice());
        } else {
            helper.setGone(R.id.tv_room_announcement, false);
            helper.setGone(R.id.iv_home_bottom_header, true);
            helper.setGone(R.id.tv_home_bottom_name, true);
            ImageLoader.load(mContext, item.getAvatar(), helper.getView(R.id.iv_home_bottom_header), true);
            TextView textView = helper.getView(R.id.tv_home_bottom_name);
            textView.setText(item.getNick());
        }
        //体验官头像
        if (item.getExperienceAvatar() != null) {
            helper.setGone(R.id.fr_exper_avatar, true);
            ImageLoader.load(mContext, item.getExperienceAvatar(), helper.getView(R.id.iv_exper_avatar), true);
        } else {
            helper.setGone(R.id.fr_exper_avatar, false);
        }
        //魅力玩家头像
        if (item.getCharmAvatar() != null) {
            helper.setGone(R.id.fr_charm_avatar, true);
            ImageLoader.load(mContext, item.getCharmAvatar(), helper.getView(R.id.iv_charm_avatar), true);
        } else {
            helper.setGone(R.id.fr_charm_avatar, false);
        }

        //在线动画
        helper.getView(R.id.iv_online_anim).setBackgroundResource(R.drawable.ic_new_online);
        // The background is set again from the resource on every bind and then cast. ic_new_online
        // must be an animation-list drawable, or the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.iv_online_anim).getBackground();
        animationDrawable.start();//启动动画
        //设置房间类型
        TextView tvRoomType = helper.getView(R.id.tv_room_type);
        // An empty or null tag falls back to "Friends", both for the text here and for the
        // background lookup on the next line.
        tvRoomType.setText(TextUtils.isEmpty(item.getRoomTag()) ? "Friends" : item.getRoomTag() + "");
        setTagBackground(helper.getView(R.id.tv_room_type), mContext, !TextUtils.isEmpty(item.getRoomTag()) ? item.getRoomTag() : "Friends");

        //国家国旗图片
        ImageView ivCountryFlag = helper.getView(R.id.iv_home_item_country);
        // The flag shows only for a non-empty country code; UiUtils.setCountryInfo gets null as
        // its second argument.
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            ivCountryFlag.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(ivCountryFlag, null, item.getCountryCode());
        } else {
            ivCountryFlag.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener, so a tap always uses this row's uid and
        // avatar.
        helper.getView(R.id.rl_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserRouter.openUserInfo(context, item.getUid(), item.getAvatar());
            }
        });

        ImageView ivUserType = helper.getView(R.id.iv_user_type);
        ImageView ivRoomRank = helper.getView(R.id.iv_top_rank);
        int defUser = item.getDefUser();//房间标识
        // Only defUser values 2, 4 and 5 have a badge image; any other value hides the badge.
        if (defUser == 2) {
            ivUserType.setImageResource(R.mipmap.ic_user_type_2);
            ivUserType.setVisibility(View.VISIBLE);
        } else if (defUser == 4) {
            ivUserType.setImageResource(R.mipmap.ic_user_type_4);
            ivUserType.setVisibility(View.VISIBLE);
        } else if (defUser == 5) {
            ivUserType.setImageResource(R.mipmap.ic_user_type_5);
            ivUserType.setVisibility(View.VISIBLE);
        } else {
            ivUserType.setVisibility(View.GONE);
        }

        //房间热门榜标签
        if ("1".equals(item.getRankTag())) {
            ivRoomRank.setImageResource(context.getResources().getIdentifier("ic_room_1_" + item.getRanking(), "drawable", context.getPackageName()));
            ivRoomRank.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getRankTag())) {
            ivRoomRank.setImageResource(R.drawable.ic_hot_3);
            ivRoomRank.setVisibility(View.VISIBLE);
        } else {
            ivRoomRank.setVisibility(View.GONE);
        }

        //小宝箱
        ImageView iv_jewel = helper.getView(R.id.jewel_box);
        ImageView iv_turntable = helper.getView(R.id.iv_turntable_first);
        // The treasure box and the turntable share one slot. A charged treasure shows the box and
        // hides the turntable; otherwise the turntable shows only when turnplateStatus is 1.
        if (item.isTreasureCharge()) {
            iv_turntable.setVisibility(View.GONE);
            iv_jewel.setVisibility(View.VISIBLE);
            // The name is built from the box level, so level 3 resolves to mipmap
            // ic_room_jewel_box_level3.
            int drawableId = mContext.getResources().getIdentifier("ic_room_jewel_box_level" + item.getBoxLevel(), "mipmap", mContext.getPackageName());
            iv_jewel.setImageResource(drawableId);
        } else {
            iv_jewel.setVisibility(View.GONE);
            if (item.getTurnplateStatus() == 1) {
                iv_turntable.setVisibility(View.VISIBLE);
            } else {
                iv_turntable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs every time the first row is attached, including when it scrolls back into view, not
        // only on the first layout. Nothing happens when no listener is set.
        if (holder.getPosition() == 0 && attachListener != null) {
            attachListener.onAttached();
        }
    }

    /**
     * Lowercases tag and checks it against the seven listed names. A match uses drawable
     * bg_pink_<tag>, so "Game" gives bg_pink_game; any other tag, such as "music", gets plain
     * bg_pink. tag must not be null, since toLowerCase is called on it.
     */
    public void setTagBackground(TextView textView, Context activity, String tag) {
        String[] countryArray = {"soccer", "koran", "game", "chat", "sing", "friends", "hot"};

        tag = tag.toLowerCase();
        if (Arrays.asList(countryArray).contains(tag)) {
            textView.setBackgroundResource(activity.getResources().getIdentifier("bg_pink_" + tag, "drawable", activity.getPackageName()));
        } else {
            textView.setBackgroundResource(activity.getResources().getIdentifier("bg_pink", "drawable", activity.getPackageName()));
        }
    }

    /**
     * Optional; it stays null until setAttachListener is called.
     */
    private OnFirstAttachListener attachListener;

    public void setAttachListener(OnFirstAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    /**
     * Callback fired from onViewAttachedToWindow when the row at position 0 attaches.
     */
    public interface OnFirstAttachListener {

        void onAttached();

    }

}
