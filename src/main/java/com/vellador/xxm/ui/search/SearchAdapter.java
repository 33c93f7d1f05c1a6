/*
 * Binds HomeRoom entries to list rows showing a user's avatar, nickname, number, gender,
 * number-level badge, medals, experience level, country flag, membership badge and online status.
 * convert sets both the shown and the hidden state of every conditional view, and the text colours
 * in every branch, so a recycled row never keeps a badge or colour from a previous item. Tapping
 * the row content opens UserInfoActivity for the entry's uid and then passes the row's adapter
 * position to the optional itemClickListener.
 */
package com.vellador.xxm.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.base.listener.OnItemClickListener;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.zalbevia.home.HomeRoom;

public class SearchAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Optional; when it stays null, a row tap only opens the profile.
     */
    public com.vellador.xxm.base.listener.OnItemClickListener itemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        CircleImageView ivUserAvator = (CircleImageView) helper.getView(R.id.avatar);
        TextView tvUserName = (TextView) helper.getView(R.id.nickname);
        TextView tvErbanNum = (TextView) helper.getView(R.id.tv_erban_id);
        ImageView erbanNoLevel = (ImageView) helper.getView(R.id.iv_erbanNoLevel);
        ImageView country_icon = (ImageView) helper.getView(R.id.iv_country_icon);
        ImageView userVip = (ImageView) helper.getView(R.id.iv_user_memberlevel);
        DrawableTextView dt_onlineStatus = (DrawableTextView) helper.getView(R.id.dt_onlineStatus);
        LevelView tvAnimationTag = (LevelView) helper.getView(R.id.level_exper_view);
        LevelView level_charm_view = (LevelView) helper.getView(R.id.level_charm_view);
        TextView svga_medal_type = (TextView) helper.getView(R.id.svga_medal_type);

        ImageLoader.loadImage(ivUserAvator.getContext(), item.getAvatar(), ivUserAvator, R.drawable.ic_default_circle_avatar);

        helper.setVisible(R.id.dt_action, false);

        helper.setText(R.id.nickname, item.getNick()).setText(R.id.tv_erban_id, item.getErbanNo() + "")
                .setOnClickListener(R.id.ll_content, (View.OnClickListener) v -> {
                    UserInfoActivity.start(mContext, item.getUid());
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so it gives the row's current
                        // place in the list rather than the place it had when it was bound.
                        itemClickListener.onItemClick(helper.getAdapterPosition());
                    }
                });
        // Gender 1 gets ic_gender_1; any other value, including 0, gets ic_gender_2.
        helper.getView(R.id.iv_gender).setBackgroundResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);

        // The badge is made visible first and hidden only in the fallback branch. Levels 1 to 6
        // share one text colour and differ only in drawable; for example, level 3 shows
        // ic_erban_no_level_03. A level of 0, a negative level or 7 and above hides the badge and
        // uses the placeholder colour.
        erbanNoLevel.setVisibility(View.VISIBLE);
        if (item.getErbanNoLevel() == 1) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (item.getErbanNoLevel() == 2) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (item.getErbanNoLevel() == 3) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (item.getErbanNoLevel() == 4) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (item.getErbanNoLevel() == 5) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (item.getErbanNoLevel() == 6) {
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erbanNoLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            erbanNoLevel.setVisibility(View.GONE);
            tvErbanNum.setTextColor(mContext.getResources().getColor(R.color.text_placeholder));
        }
        UiUtils.setMedalIcons(svga_medal_type, item.getMedalImgStr());

        int experLevel = item.getExperLevel();

        // Both level views are hidden only when the charm and experience levels are both 0 or
        // less. Otherwise the experience view shows and the charm view stays hidden either way;
        // for example, charm 5 with experience 0 still shows the experience view.
        if (item.getCharmLevel() <= 0 && experLevel <= 0) {
            tvAnimationTag.setVisibility(View.GONE);
            level_charm_view.setVisibility(View.GONE);
        } else {
            tvAnimationTag.setVisibility(View.VISIBLE);
            level_charm_view.setVisibility(View.GONE);
        }
        // The experience level is set even when its view is hidden.
        tvAnimationTag.setExperLevel(experLevel);
        // A null or empty country code hides the flag; otherwise UiUtils fills it, with null
        // passed as the second argument.
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            country_icon.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(country_icon, null, item.getCountryCode());
        } else {
            country_icon.setVisibility(View.GONE);
        }
        // Membership level 0 means no badge and the default name colour. Any other value picks a
        // mipmap by name; for example, level 2 looks up ic_vip_2.
        if (item.getMemberLevelNew() == 0) {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_3e3e3e));
            userVip.setVisibility(View.GONE);
        } else {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
            userVip.setVisibility(View.VISIBLE);
            setMipmapByName(userVip, "ic_vip_" + item.getMemberLevelNew());
        }
        //设置用户在线状态
        int onlineStatus = item.getOnlineStatus();
        // Status 1 gets its own label and background. Status 2 gets a second label, and its
        // background depends on gender: 1 gives bg_online_status_02, anything else
        // bg_online_status_03. Any other status hides the view.
        if (onlineStatus == 1) {
            dt_onlineStatus.setVisibility(View.VISIBLE);
            dt_onlineStatus.setText(mContext.getString(R.string.online_status_01));
            dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_01));
        } else if (onlineStatus == 2) {
            dt_onlineStatus.setVisibility(View.VISIBLE);
            dt_onlineStatus.setText(mContext.getString(R.string.online_status_02));
            if (item.getGender() == 1) {
                dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_02));
            } else {
                dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_03));
            }
        } else {
            dt_onlineStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected SearchAdapter() {
        super(0);
    }

    /**
     * Resolves a mipmap by name at runtime; getIdentifier returns 0 when no mipmap has that name.
     */
    public void setMipmapByName(ImageView icon, String name) {
        int res = mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName());
        icon.setImageResource(res);
    }
}
