/*
 * Binds each recommended user to a row of the shared user-list layout: avatar, nickname, ID,
 * gender, follow button, ID-level badge, medal, experience level, country flag, member icon and
 * online label. BaseQuickAdapter calls convert once for every row it binds, recycled rows
 * included. So every branch sets visibility and colour both ways, or a reused row would keep the
 * last user's state. Taps on the follow button go to the adapter's child-click listener, which the
 * owner sets. Taps on the row body open the user's profile.
 */
package com.vellador.xxm.ui.home.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.lannolio.live.utils.UiUtils;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.zalbevia.user.bean.RecommendAllInfo;

public class HomeRecommendAttentionAdapter extends BaseQuickAdapter<RecommendAllInfo.RecommendUsersBean, BaseViewHolder> {
    /**
     * Every row inflates item_common_user_info_list, so this adapter and other lists that use that
     * layout share its view ids.
     */
    public HomeRecommendAttentionAdapter() {
        super(R.layout.item_common_user_info_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendAllInfo.RecommendUsersBean item) {
        // A null relation is stored back into the item as "0". That lets the equals check below
        // run without a null test, and later binds of the same item see "0" too.
        if (item.getFansRelation() == null) {
            item.setFansRelation("0");
        }

        CircleImageView head = (CircleImageView) helper.getView(R.id.avatar);
        TextView tvNickname = (TextView) helper.getView(R.id.nickname);
        TextView tvErBanId = (TextView) helper.getView(R.id.tv_erban_id);
        ImageView iv_erbanNoLevel = (ImageView) helper.getView(R.id.iv_erbanNoLevel);

        ImageView ivCountryIcon = helper.getView(R.id.iv_country_icon);
        ImageView ivVipIcon = helper.getView(R.id.iv_user_memberlevel);
        DrawableTextView onlineStatusTxt = helper.getView(R.id.dt_onlineStatus);
        LevelView levelExperView = helper.getView(R.id.level_exper_view);
        LevelView levelCharmView = helper.getView(R.id.level_charm_view);
        TextView svga_medal_type = helper.getView(R.id.svga_medal_type);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        // R.drawable.ic_default_circle_avatar is passed as the fallback image for the avatar load.
        ImageLoader.loadAvatar(head.getContext(), item.getAvatar(), head, R.drawable.ic_default_circle_avatar);

        DrawableTextView focusView = helper.getView(R.id.dt_action);
        helper.setVisible(R.id.dt_action, true);
        // Registers the id with BaseQuickAdapter, so a tap is sent to the item-child click
        // listener the owner sets. Nothing here changes the follow state.
        helper.addOnClickListener(R.id.dt_action);
        // Only the exact string "0" gets the fans_focus text, white text and the bg_blue
        // background. Any other value, for example "1", shows had_focus_ta with dark text.
        if (item.getFansRelation().equals("0")) {

            focusView.setText(mContext.getString(R.string.fans_focus));
            focusView.setTextColor(mContext.getResources().getColor(R.color.dk_color_FFFFFF));
            focusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue));
        } else {
            focusView.setTextColor(mContext.getResources().getColor(R.color.dk_color_2D2D2D));
            focusView.setText(mContext.getString(R.string.had_focus_ta));
            focusView.setBackground(mContext.getResources().getDrawable(R.drawable.icon_huxiangguanzhu));
        }

        // The ID is shown with a literal prefix, so erbanNo 12345 becomes "ID:12345".
        helper.setText(R.id.nickname, item.getNick())
                .setText(R.id.tv_erban_id, "ID:" + item.getErbanNo())
        ;
        // Gender 1 picks ic_gender_1. Every other value, 0 included, picks ic_gender_2.
        helper.getView(R.id.iv_gender)
                .setBackgroundResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        // A new listener is set on each bind. It captures this row's item, so a recycled row opens
        // the uid of the user it now shows, not an earlier one.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, item.getUid());
            }
        });

        // The badge is made visible first because the fallback branch hides it. Levels 1 to 6 each
        // pick their own drawable and share the same ID colour. Any other value, such as 0 or 7,
        // uses the placeholder colour and hides the badge.
        iv_erbanNoLevel.setVisibility(View.VISIBLE);
        if (item.getErbanNoLevel() == 1) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (item.getErbanNoLevel() == 2) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (item.getErbanNoLevel() == 3) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (item.getErbanNoLevel() == 4) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (item.getErbanNoLevel() == 5) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (item.getErbanNoLevel() == 6) {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            iv_erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            tvErBanId.setTextColor(mContext.getResources().getColor(R.color.text_placeholder));
            iv_erbanNoLevel.setVisibility(View.GONE);
        }


        // Null or empty hides the medal. Otherwise the string is handed to UiUtils to
        // draw into the TextView.
        if (!TextUtils.isEmpty(item.getMedalImgStr())) {
            svga_medal_type.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(svga_medal_type, item.getMedalImgStr());
        } else {
            svga_medal_type.setVisibility(View.GONE);
        }


        // 经验是否显示
        int experLevel = item.getExperLevel();
        int charmLevel = item.getCharmLevel();
        // The charm view is hidden in both branches. The experience view shows when either level
        // is positive. For example, charm 3 with experience 0 still shows the experience view, set
        // to level 0.
        if (charmLevel <= 0 && experLevel <= 0) {
            levelExperView.setVisibility(View.GONE);
            levelCharmView.setVisibility(View.GONE);
        } else {
            levelExperView.setVisibility(View.VISIBLE);
            levelCharmView.setVisibility(View.GONE);
        }
        // The level is set even when the view is hidden, so the value is always current for the
        // row.
        levelExperView.setExperLevel(experLevel);

        String countryIcon = item.getCountryCode();
        if (!TextUtils.isEmpty(countryIcon)) {
            ivCountryIcon.setVisibility(View.VISIBLE);
            // The flag is shown only for a non-empty country code. The second argument is null, so
            // UiUtils gets no second view to fill.
            UiUtils.setCountryInfo(ivCountryIcon, null, countryIcon);
        } else {
            ivCountryIcon.setVisibility(View.GONE);
        }
        // Member level 0 means no icon and the default nickname colour. Any other level looks up a
        // mipmap named from the level, so level 3 becomes "ic_vip_3".
        if (item.getMemberLevel() == 0) {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_3e3e3e));
            ivVipIcon.setVisibility(View.GONE);
        } else {
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
            ivVipIcon.setVisibility(View.VISIBLE);

            String vipStr = "ic_vip_" + item.getMemberLevel();
            setImageByName(ivVipIcon, vipStr);
        }
        // 1 and 2 show the two online labels; any other status hides the label. For status 2 the
        // background depends on whether gender is 1.
        int onlineStatus = item.getOnlineStatus();
        if (onlineStatus == 1) {
            onlineStatusTxt.setVisibility(View.VISIBLE);
            onlineStatusTxt.setText(mContext.getString(R.string.online_status_01));
            onlineStatusTxt.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_01));

        } else if (onlineStatus == 2) {
            onlineStatusTxt.setVisibility(View.VISIBLE);
            onlineStatusTxt.setText(mContext.getString(R.string.online_status_02));
            if (item.getGender() == 1)
                onlineStatusTxt.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_02));
            else {
                onlineStatusTxt.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_03));
            }
        } else {
            onlineStatusTxt.setVisibility(View.GONE);

        }
    }

    /**
     * Looks up a resource by name in the app's mipmap type. getIdentifier returns 0 when no
     * resource has that name.
     */
    public void setImageByName(ImageView imageView, String resName) {
        int imgId = mContext.getResources().getIdentifier(resName, "mipmap", mContext.getPackageName());
        imageView.setImageResource(imgId);
    }
}
