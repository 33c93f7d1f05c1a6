/*
 * Fills a two-column room card from a HomeRoom: square cover, title, online count, host nick and
 * avatar, tag label, country flag, user type badge, rank badge and a looping online animation.
 * Tapping the rl_room1 container opens the room through RoomRouter with its uid and avatar.
 * setTagBackground turns the tag into a drawable name with the bg_pink prefix.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.UiUtils;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.home.HomeRoom;

import java.util.Arrays;

public class HomeHotBottomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom room) {
        ImageView imgRoom = helper.getView(R.id.iv_room_img);
        // The cover is a square, half of the screen width less 40dp. On a 1080px screen at density
        // 3 that is (1080 - 120) / 2 = 480px per side.
        int margin = ScreenUtil.dip2px(40);
        int size = (ScreenUtil.getDisplayWidth() - margin) / 2;
        ViewGroup.LayoutParams params = imgRoom.getLayoutParams();
        params.height = size;
        params.width = size;
        imgRoom.setLayoutParams(params);

        GlideApp.with(mContext).load(room.getAvatar())
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default).into(imgRoom);

        TextView tvRoomTitle = (TextView) helper.getView(R.id.tv_room_title);
        tvRoomTitle.setText("" + room.getTitle());

        TextView tvRoomCount = (TextView) helper.getView(R.id.tv_room_count);
        tvRoomCount.setText("" + room.getOnlineNum());

        TextView tvRoomNick = (TextView) helper.getView(R.id.tv_home_bottom_name);
        tvRoomNick.setText(room.getNick());

        TextView tvRoomType = (TextView) helper.getView(R.id.tv_room_type);
        // An empty or null tag shows as "Friends". It lowercases to a known name, so it gets
        // bg_pink_friends.
        tvRoomType.setText(TextUtils.isEmpty(room.getRoomTag()) ? "Friends" : "" + room.getRoomTag());

        setTagBackground(tvRoomType, mContext, TextUtils.isEmpty(room.getRoomTag())
                ? "Friends" : room.getRoomTag());

        // Set fresh on each bind and started, because the cast needs an AnimationDrawable and a
        // new drawable does not play by itself.
        helper.getView(R.id.iv_online_anim).setBackgroundResource(R.drawable.ic_new_online);
        ((AnimationDrawable) helper.getView(R.id.iv_online_anim).getBackground()).start();
        ImageLoader.loadAvatar(mContext, room.getAvatar(), (ImageView) helper.getView(R.id.iv_home_bottom_header), true);
        // The flag is set when a country code is present and hidden otherwise, so a recycled row
        // without one does not keep its earlier flag.
        if (!TextUtils.isEmpty(room.getCountryCode())) {
            UiUtils.setCountryInfo((ImageView) helper.getView(R.id.iv_home_item_country), null, room.getCountryCode());
        } else {
            helper.getView(R.id.iv_home_item_country).setVisibility(View.GONE);
        }

        helper.getView(R.id.rl_room1).setOnClickListener(view -> RoomRouter.INSTANCE.openRoom(mContext, room.getUid(), room.getAvatar()));
        ImageView imgType = (ImageView) helper.getView(R.id.iv_user_type);
        ImageView iv_top_rank = (ImageView) helper.getView(R.id.iv_top_rank);

        // Badges exist only for types 2, 4 and 5; other values hide the view.
        if (room.getDefUser() == 2) {
            imgType.setImageResource(R.mipmap.ic_user_type_2);
            imgType.setVisibility(View.VISIBLE);
        } else if (room.getDefUser() == 4) {
            imgType.setImageResource(R.mipmap.ic_user_type_4);
            imgType.setVisibility(View.VISIBLE);
        } else if (room.getDefUser() == 5) {
            imgType.setImageResource(R.mipmap.ic_user_type_5);
            imgType.setVisibility(View.VISIBLE);
        } else {
            imgType.setVisibility(View.GONE);
        }
        // Rank tag "1" builds the drawable name from the ranking, so ranking 2 gives ic_room_1_2.
        // A ranking with no such drawable resolves to id 0, which clears the background while the
        // view stays visible. Tag "3" uses one fixed drawable. Any other tag, null included, hides
        // the view.
        if ("1".equals(room.getRankTag())) {
            iv_top_rank.setBackgroundResource(mContext.getResources()
                    .getIdentifier("ic_room_1_" + room.getRanking(), "drawable", mContext.getPackageName()));
            iv_top_rank.setVisibility(View.VISIBLE);
        } else if ("3".equals(room.getRankTag())) {
            iv_top_rank.setBackgroundResource(R.drawable.ic_hot_3);
            iv_top_rank.setVisibility(View.VISIBLE);
        } else {
            iv_top_rank.setVisibility(View.GONE);
        }
    }

    /**
     * Lowercases the tag, so the tag must not be null, and checks it against the seven known
     * names. "Sing" gives bg_pink_sing and an unlisted tag gives bg_pink. A name with no drawable
     * gives id 0, which clears the background.
     */
    public void setTagBackground(TextView tv, Context context, String tag) {
        String[] availableTags = {
                "soccer", "koran", "game", "chat", "sing", "friends", "hot"
        };
        String lowerTag = tag.toLowerCase();
        if (Arrays.asList(availableTags).contains(lowerTag)) {
            tv.setBackgroundResource(context.getResources()
                    .getIdentifier("bg_pink_" + lowerTag, "drawable", context.getPackageName()));
        } else {
            tv.setBackgroundResource(context.getResources()
                    .getIdentifier("bg_pink", "drawable", context.getPackageName()));
        }
    }

    protected HomeHotBottomAdapter() {
        super(0);
    }
}
