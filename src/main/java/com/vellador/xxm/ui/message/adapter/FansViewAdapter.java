/*
 * Binds fan entries to the shared user-info row. The content area is hidden for null entries, and
 * the action icon is hidden when the entry's uid matches the signed-in user's. Taps on the content
 * area and action icon are registered with addOnClickListener, so they reach the item-child click
 * listener set on the adapter, not a listener held here. Avatar taps open the profile directly.
 * The Context given to the constructor supplies every color, drawable and string and starts the
 * profile screen.
 */
package com.vellador.xxm.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.utils.UiUtils;
import com.lannolio.live.utils.SvgaUtil;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.FansInfo;

import java.util.List;

public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {
    /**
     * Held from construction and used in place of the base adapter's own context for resources and
     * for launching the profile.
     */
    private Context context;

    public FansViewAdapter(List<FansInfo> data, Context context) {
        super(R.layout.item_common_user_info_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansInfo info) {
        if (info != null) {
            // setGone with true shows the content area again, undoing the hide applied when this
            // recycled row last held a null entry.
            helper.setGone(R.id.ll_content, true);
            ImageView actionBtnIv = helper.getView(R.id.iv_action);
            // The icon follows isFan and is reset on every bind so a recycled row never keeps a
            // stale icon.
            if (info.isFan()) {
                actionBtnIv.setImageResource(R.mipmap.ic_following_friend);
            } else {
                actionBtnIv.setImageResource(R.mipmap.ic_following);
            }
            // The current uid is fetched from IAuthCore on each bind; when it equals this entry's
            // uid, the action icon is hidden.
            if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == info.getUid()) {
                actionBtnIv.setVisibility(View.GONE);
            } else {
                actionBtnIv.setVisibility(View.VISIBLE);
            }

            // These ids are delivered to the adapter's item-child click callback, which gets the
            // view and position and must look the entry up itself.
            helper.addOnClickListener(R.id.ll_content)
                    .addOnClickListener(R.id.iv_action);

            CircleImageView avatarCiv = helper.getView(R.id.avatar);
            TextView nickName = helper.getView(R.id.nickname);
            TextView erBanNumber = helper.getView(R.id.tv_erban_id);
            ImageView erBanNumberLevelIv = helper.getView(R.id.iv_erbanNoLevel);
            ImageView countryFlagIv = helper.getView(R.id.iv_country_icon);
            ImageView vipIv = helper.getView(R.id.iv_user_memberlevel);
            // Online state here uses the single dt_onlineStatus label, not the dot and find-him
            // views that AttentionListAdapter uses.
            TextView onLineIv = (DrawableTextView) helper.getView(R.id.dt_onlineStatus);
            LevelView userLevelView = helper.getView(R.id.level_exper_view);
            TextView userIdentityTag = helper.getView(R.id.svga_medal_type);
            LinearLayout llContent = helper.getView(R.id.ll_content);
            SVGAImageView svgaImageView = helper.getView(R.id.svga_bg);
            ImageLoader.loadAvatar(avatarCiv.getContext(), info.getAvatar(), avatarCiv, R.drawable.ic_default_circle_avatar);
            helper.setText(R.id.nickname, info.getNick())
                    .setText(R.id.tv_erban_id, "ID:" + info.getErbanNo());
            // Gender 1 gets ic_gender_1; any other value gets ic_gender_2.
            helper.getView(R.id.iv_gender).setBackgroundResource(info.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            // A non-empty vggUrl starts the SVGA background; otherwise an animation left from the
            // row's previous entry is stopped.
            if (info.getVggUrl() != null && !info.getVggUrl().equals("")) {
                SvgaUtil.INSTANCE.play(svgaImageView,info.getVggUrl(), null, 0, 999, null, false);
            } else {
                svgaImageView.stopAnimation(true);
            }

            avatarCiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(context, info.getUid());
                }
            });

            // Made visible first because the fallback branch hides it and the row may be recycled
            // in that state.
            erBanNumberLevelIv.setVisibility(View.VISIBLE);
            // Levels 1 to 6 share the highlight color and pick badge 01 to 06; for example, level
            // 2 shows ic_erban_no_level_02. Any other value uses the placeholder color and hides
            // the badge.
            if (info.getErbanNoLevel() == 1) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
            } else if (info.getErbanNoLevel() == 2) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
            } else if (info.getErbanNoLevel() == 3) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
            } else if (info.getErbanNoLevel() == 4) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
            } else if (info.getErbanNoLevel() == 5) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
            } else if (info.getErbanNoLevel() == 6) {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                erBanNumberLevelIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
            } else {
                erBanNumber.setTextColor(context.getResources().getColor(R.color.text_placeholder));
                erBanNumberLevelIv.setVisibility(View.GONE);
            }
            //身份图标
            if (info.getMedalImgStr() != null) {
                userIdentityTag.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(userIdentityTag, info.getMedalImgStr());
            } else {
                userIdentityTag.setVisibility(View.GONE);
            }
            //设置等级【财富等级】
            int experLevel = info.getExperLevel();
            // The level view shows only for levels above 0, yet the level is passed to it in every
            // case. For example, 0 hides the view and still calls setExperLevel(0).
            if (experLevel > 0) {
                userLevelView.setVisibility(View.VISIBLE);
            } else {
                userLevelView.setVisibility(View.GONE);
            }
            userLevelView.setExperLevel(experLevel);
            //国家标识
            if (!TextUtils.isEmpty(info.getCountryCode())) {
                countryFlagIv.setVisibility(View.VISIBLE);
                UiUtils.setCountryInfo(countryFlagIv, null, info.getCountryCode());
            } else {
                countryFlagIv.setVisibility(View.GONE);
            }
            //vip
            if (info.getMemberLevelNew() == 0) {
                nickName.setTextColor(context.getResources().getColor(R.color.color_3e3e3e));
                vipIv.setVisibility(View.GONE);
            } else {
                nickName.setTextColor(context.getResources().getColor(R.color.color_FFC059));
                vipIv.setVisibility(View.VISIBLE);
                setVipIcon(vipIv, "ic_vip_" + info.getMemberLevelNew());
            }
            //在线状态
            int onlineStatus = info.getOnlineStatus();
            // Status 1 uses a single background. For status 2 the background depends on gender: 1
            // has its own, and any other gender gets the second one. Other statuses hide the label.
            if (onlineStatus == 1) {
                onLineIv.setVisibility(View.VISIBLE);
                onLineIv.setText(context.getString(R.string.online_status_01));
                onLineIv.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_01));
            } else if (onlineStatus == 2) {
                onLineIv.setVisibility(View.VISIBLE);
                onLineIv.setText(context.getString(R.string.online_status_02));
                if (info.getGender() == 1) {
                    onLineIv.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_02));
                } else {
                    onLineIv.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_03));
                }
            } else {
                onLineIv.setVisibility(View.GONE);
            }
        } else {
            // A null entry hides only the content area; the rest of the recycled row keeps
            // whatever it last showed.
            helper.setGone(R.id.ll_content, false);
        }
    }

    //设置vip图标
    public void setVipIcon(ImageView iv, String vip) {
        // getIdentifier returns 0 when no mipmap has the given name, so only levels with a
        // matching ic_vip_N image resolve to a real resource.
        int resId = context.getResources().getIdentifier(vip, "mipmap", context.getPackageName());
        iv.setImageResource(resId);
    }
}
