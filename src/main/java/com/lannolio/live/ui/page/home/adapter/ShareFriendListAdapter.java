/*
 * Fills each friend row of a BaseQuickAdapter list from a UserModel: avatar, ID text, gender icon,
 * ID-level badge and color, medal icons, experience level, country flag, nickname, member level
 * and online status. Each view is set in every branch of its check, so a recycled row does not
 * keep the previous user's state, and the follow control is always hidden. The Context passed to
 * the constructor supplies resources and is used to look up member-level icons by name.
 */
package com.lannolio.live.ui.page.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;

import java.util.List;

public class ShareFriendListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    /**
     * Used for every resource lookup in convert and setIconByName.
     */
    private Context context;

    public ShareFriendListAdapter(List<UserModel> list, Context context) {
        super(R.layout.list_item_friend, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // A null item leaves the row's views as they were last bound.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.loadAvatar(context, item.getAvatar(), imageView,
                R.drawable.ic_default_circle_avatar);

        DrawableTextView followView = helper.getView(R.id.find_him_layout);
        followView.setVisibility(View.GONE);

        TextView tvErbanNo = helper.getView(R.id.tv_erban_id);
        ImageView ivErbanNoLevel = helper.getView(R.id.iv_erbanNoLevel);
        //国旗
        ImageView ivCountryIcon = helper.getView(R.id.iv_country_icon);
        ImageView memberLevelImg = helper.getView(R.id.iv_user_memberlevel);
        DrawableTextView dt_onlineStatusView = helper.getView(R.id.dt_onlineStatus);

        LevelView levelView = helper.getView(R.id.level_exper_view);
        TextView tv_svga_type = helper.getView(R.id.svga_medal_type);

        helper.setText(R.id.tv_erban_id, "ID:" + item.getErbanNo());

        int gender = item.getGender();
        ImageView ivGender = helper.getView(R.id.iv_gender);
        if (gender == 1) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
        } else if (gender == 2) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when gender is unknown.
            ivGender.setVisibility(View.INVISIBLE);
        }

        // Made visible first, so levels 1 to 6 only need to set the image; any other level,
        // including 0, hides it and uses the placeholder color.
        ivErbanNoLevel.setVisibility(View.VISIBLE);
        if (item.getErbanNoLevel() == 1) {
            // Levels 1 to 6 share the same ID text color and differ only in the badge drawable.
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (item.getErbanNoLevel() == 2) {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (item.getErbanNoLevel() == 3) {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (item.getErbanNoLevel() == 4) {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (item.getErbanNoLevel() == 5) {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (item.getErbanNoLevel() == 6) {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
            ivErbanNoLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            tvErbanNo.setTextColor(context.getResources().getColor(R.color.text_placeholder));
            ivErbanNoLevel.setVisibility(View.GONE);
        }

        // Only null hides the medal view; an empty string still shows it and is passed to
        // setMedalIcons.
        if (item.getMedalImgStr() != null) {
            tv_svga_type.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(tv_svga_type, item.getMedalImgStr());
        } else {
            tv_svga_type.setVisibility(View.GONE);
        }

        int experLevel = item.getExperLevel();
        if (experLevel > 0) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        // The level is passed on even when the view is hidden, e.g. for 0 or a negative value.
        levelView.setExperLevel(experLevel);

        if (!TextUtils.isEmpty(item.getCountryCode())) {
            ivCountryIcon.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(ivCountryIcon, null, item.getCountryCode());
        } else {
            ivCountryIcon.setVisibility(View.GONE);
        }

        helper.setText(R.id.mt_userName, item.getNick());
        // Member level 0 means no badge; any other value N loads the mipmap ic_vip_N, e.g. 3 gives
        // ic_vip_3.
        if (item.getMemberLevelNew() == 0) {
            helper.setTextColor(R.id.mt_userName, context.getResources().getColor(R.color.color_3e3e3e));
            memberLevelImg.setVisibility(View.GONE);
        } else {
            helper.setTextColor(R.id.mt_userName, context.getResources().getColor(R.color.color_FFC059));
            memberLevelImg.setVisibility(View.VISIBLE);
            setIconByName(memberLevelImg, "ic_vip_" + item.getMemberLevelNew());
        }

        // Statuses 1 and 2 each show a labelled badge; the status-1 background does not depend on
        // gender.
        int onlineStatus = item.getOnlineStatus();
        if (onlineStatus == 1) {
            dt_onlineStatusView.setVisibility(View.VISIBLE);
            dt_onlineStatusView.setText(context.getString(R.string.online_status_01));
            dt_onlineStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_01));
        } else if (onlineStatus == 2) {
            dt_onlineStatusView.setVisibility(View.VISIBLE);
            dt_onlineStatusView.setText(context.getString(R.string.online_status_02));
            // For status 2 the background depends on gender: 1 and 2 get their own drawables, and
            // other values clear it.
            if (item.getGender() == 1) {
                dt_onlineStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_02));
            } else if (item.getGender() == 2) {
                dt_onlineStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_03));
            } else {
                dt_onlineStatusView.setBackground(null);
            }
        } else {
            // Any status other than 1 or 2 hides the view.
            dt_onlineStatusView.setVisibility(View.GONE);
        }

    }

    /**
     * getIdentifier returns 0 when no mipmap of that name exists in the app package.
     */
    public void setIconByName(ImageView imageView, String name) {
        imageView.setImageResource(context.getResources().getIdentifier(name, "mipmap", context.getPackageName()));
    }

}
