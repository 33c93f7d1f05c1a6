/*
 * Binds UserModel rows to the common user-info item layout: avatar, nickname, ID with its
 * number-level badge, gender, country flag, medals, experience level, membership icon, an SVGA
 * background and online state. convert runs on each row bind and resets every view it touches,
 * because rows are recycled and may still show an earlier user's state. Avatar and gender taps
 * open the user profile directly, while taps on the find-him view go to the listener registered
 * through setOnUserClickListener.
 */
package com.vellador.xxm.ui.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.utils.SvgaUtil;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.util.util.TextUtil;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    /**
     * Callback for taps on the find-him view; it receives the UserModel that was bound to that row
     * in convert.
     */
    public interface OnUserClickListener {
        void onUserClick(UserModel user);
    }

    /**
     * Used for image loading, colors, drawables, strings and starting the profile activity, so it
     * must be a live Context for as long as rows are bound.
     */
    private Context context;
    /**
     * Null until setOnUserClickListener is called; find-him taps are ignored while it is null.
     */
    private OnUserClickListener listener;

    /**
     * The layout id goes to BaseQuickAdapter, which inflates it for each row and then calls
     * convert with that row's item.
     */
    public FriendListAdapter(List<UserModel> data, Context context) {
        super(R.layout.item_common_user_info_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // A null row returns before any view is touched, so it keeps whatever the recycled view
        // showed last.
        if (item == null) {
            return;
        }
        ImageLoader.loadImage(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar), R.drawable.ic_default_circle_avatar);

        // The uid is compared as text, so uid 90000000 opens nothing; any other uid is turned into
        // a string and parsed back to long before the profile starts.
        helper.setOnClickListener(R.id.avatar, v -> {
            if ("90000000".equals(String.valueOf(item.getUid()))) {
                return;
            }
            UserInfoActivity.start(context, TextUtil.parseLong(item.getUid() + ""));
        });

        DrawableTextView findHimLayout = (DrawableTextView) helper.getView(R.id.find_him_layout);
        // Hides the find-him view for uid 500001, but the online-status block below sets the
        // visibility of this same view again, and that later setting is the one shown.
        if (item.getUid() == 500001) {
            findHimLayout.setVisibility(View.GONE);
        } else {
            findHimLayout.setVisibility(View.VISIBLE);
        }
        // The listener field is read at tap time, not bind time, so a listener set after binding
        // still receives clicks.
        findHimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(item);
                }
            }
        });

        ImageView ivSetKey = (ImageView) helper.getView(R.id.iv_action);
        // The action icon is hidden on every row of this list.
        ivSetKey.setVisibility(View.GONE);
        TextView tvErbanId = (TextView) helper.getView(R.id.tv_erban_id);
        ImageView ivErbanNo = (ImageView) helper.getView(R.id.iv_erbanNoLevel);
        ImageView ivCountryIcon = (ImageView) helper.getView(R.id.iv_country_icon);
        ImageView ivUserMemberlevel = (ImageView) helper.getView(R.id.iv_user_memberlevel);
        // Same id as findHimLayout, so this is the same view under a second name.
        DrawableTextView findHimLayoutTv = (DrawableTextView) helper.getView(R.id.find_him_layout);
        LevelView levelView = helper.getView(R.id.level_exper_view);
        TextView svgaMedalItem = helper.getView(R.id.svga_medal_type);
        SVGAImageView svgaImageView = helper.getView(R.id.svga_bg);
        ImageView ivOnline = (ImageView) helper.getView(R.id.iv_online_state);
        // For example, erbanNo 123456 shows as "ID:123456".
        helper.setText(R.id.tv_erban_id, "ID:" + item.getErbanNo());

        int gender = item.getGender();
        ImageView ivGender = (ImageView) helper.getView(R.id.iv_gender);
        // Unlike the avatar tap, this opens the profile with the uid as it is, without the
        // 90000000 check.
        ivGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(context, item.getUid());
            }
        });
        // Genders 1 and 2 set their icon as the background; any other value uses INVISIBLE, so the
        // icon's space stays in the layout.
        if (gender == 1) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
        } else if (gender == 2) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
        } else {
            ivGender.setVisibility(View.INVISIBLE);
        }
        // Reset to visible first because a recycled row may still have the badge GONE from an
        // earlier bind.
        ivErbanNo.setVisibility(View.VISIBLE);
        // Levels 1 to 6 share one highlight color for the ID text and differ only in the badge
        // drawable; any other value, including 0, uses the placeholder color and hides the badge.
        if (item.getErbanNoLevel() == 1) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (item.getErbanNoLevel() == 2) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (item.getErbanNoLevel() == 3) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (item.getErbanNoLevel() == 4) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (item.getErbanNoLevel() == 5) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (item.getErbanNoLevel() == 6) {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            tvErbanId.setTextColor(context.getResources().getColor(R.color.text_placeholder));
            ivErbanNo.setVisibility(View.GONE);
        }

        // A null or empty URL skips playback and stops and clears any animation left on the view.
        if (item.getVggUrl() != null && !item.getVggUrl().equals("")) {
            SvgaUtil.INSTANCE.play(svgaImageView, item.getVggUrl(), null, 0, 999, null, false);
        } else {
            svgaImageView.stopAnimation(true);
        }

        // Only null hides the medals; an empty string still shows the view and is passed on to
        // UiUtils.setMedalIcons.
        if (item.getMedalImgStr() != null) {
            svgaMedalItem.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(svgaMedalItem, item.getMedalImgStr());
        } else {
            svgaMedalItem.setVisibility(View.GONE);
        }

        //设置升级等级
        int experLevel = item.getExperLevel();
        if (experLevel > 0) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        // The level is passed on even when it is zero or negative and the view is hidden.
        levelView.setExperLevel(experLevel);

        //国家信息
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            ivCountryIcon.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(ivCountryIcon, null, item.getCountryCode());
        } else {
            ivCountryIcon.setVisibility(View.GONE);
        }

        helper.setText(R.id.nickname, item.getNick());

        // Member level 0 gives the default nickname color and no icon; any other level, for
        // example 3, colors the name and loads the mipmap named "ic_vip_3".
        if (item.getMemberLevelNew() == 0) {
            helper.setTextColor(R.id.nickname, context.getResources().getColor(R.color.color_3e3e3e));
            ivUserMemberlevel.setVisibility(View.GONE);
        } else {
            helper.setTextColor(R.id.nickname, context.getResources().getColor(R.color.color_FFC059));
            ivUserMemberlevel.setVisibility(View.VISIBLE);
            setVipIcon(ivUserMemberlevel, "ic_vip_" + item.getMemberLevelNew());
        }

        // 1：显示在线标记，2：同时显示在线状态文字，其他：都不显示
        int onlineStatus = item.getOnlineStatus();
        // This block settles the final visibility of the find-him view: it is shown only for
        // status 2, with the online text and icon, and hidden for every other status.
        if (onlineStatus == 1) {
            ivOnline.setVisibility(View.VISIBLE);
            findHimLayoutTv.setVisibility(View.GONE);
        } else if (onlineStatus == 2) {
            ivOnline.setVisibility(View.VISIBLE);
            findHimLayoutTv.setVisibility(View.VISIBLE);
            findHimLayoutTv.setText(context.getString(R.string.online_status_02));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_new_online1);
            findHimLayoutTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            findHimLayoutTv.setVisibility(View.GONE);
            ivOnline.setVisibility(View.GONE);
        }

    }

    /**
     * Looks the icon up by name among the mipmap resources of the app's package, so each member
     * level needs a mipmap named ic_vip_<level>; getIdentifier returns 0 when no resource has that
     * name.
     */
    public void setVipIcon(ImageView imageView, String res) {
        Resources resources = context.getResources();
        imageView.setImageResource(resources.getIdentifier(res, "mipmap", context.getPackageName()));
    }

    /**
     * Replaces any earlier listener; passing null turns find-him taps off.
     */
    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

}
