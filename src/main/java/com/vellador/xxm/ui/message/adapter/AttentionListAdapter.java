/*
 * Binds followed-user entries to a shared user-info row layout and forwards three taps to an
 * optional AttentionItemListener: the action icon, the content area and the find-him label.
 * convert runs for each visible row and sets the state of every view it touches on each call. Rows
 * are recycled, so without this, stale visibility, colors or animations would carry over between
 * entries. The listener field is read only when a tap happens, so it may be set or replaced after
 * rows are bound.
 */
package com.vellador.xxm.ui.message.adapter;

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
import com.zalbevia.user.bean.AttentionInfo;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo.FollowListBean, BaseViewHolder> {
    /**
     * Null until setListener is called; every listener-based click handler checks for null, so
     * taps before then do nothing.
     */
    private AttentionItemListener listener;

    public AttentionListAdapter(List<AttentionInfo.FollowListBean> data) {
        // The layout is shared with FansViewAdapter and FriendBlackAdapter, so it holds views this
        // adapter never sets, such as dt_onlineStatus and dt_action.
        super(R.layout.item_common_user_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo.FollowListBean item) {
        // A null entry returns at once and leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }
        // These handlers are set directly on the views rather than through the base adapter's
        // child-click mechanism. Each captures this item, so a tap reports the entry bound to the
        // row at that moment.
        helper.setOnClickListener(R.id.iv_action, v -> {
            if (listener != null) {
                listener.onActionClick(item);
            }
        }).setOnClickListener(R.id.ll_content, v -> {
            if (listener != null) {
                listener.onContentClick(item);
            }
        });

        CircleImageView avatarCiv = helper.getView(R.id.avatar);
        TextView nickName = helper.getView(R.id.nickname);
        TextView erBanNumber = helper.getView(R.id.tv_erban_id);
        ImageView erBanNumberLevelIv = helper.getView(R.id.iv_erbanNoLevel);
        ImageView countryFlagIv = helper.getView(R.id.iv_country_icon);
        ImageView vipIv = helper.getView(R.id.iv_user_memberlevel);
        ImageView onLineIv = helper.getView(R.id.iv_online_state);
        DrawableTextView tvOnLine = helper.getView(R.id.find_him_layout);
        LevelView userLevelView = helper.getView(R.id.level_exper_view);
        LevelView charmLevelView = helper.getView(R.id.level_charm_view);
        TextView userIdentityTag = helper.getView(R.id.svga_medal_type);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        SVGAImageView svgaImageView = helper.getView(R.id.svga_bg);

        ImageLoader.loadAvatar(avatarCiv.getContext(), item.getAvatar(), avatarCiv, R.drawable.ic_default_circle_avatar);
        ImageView actionBtnIv = helper.getView(R.id.iv_action);
        // The icon is chosen from isFan on every bind, so a recycled row never keeps the previous
        // entry's icon.
        if (item.isFan()) {
            actionBtnIv.setImageResource(R.mipmap.ic_following_friend);
        } else {
            actionBtnIv.setImageResource(R.mipmap.ic_following_sucess);
        }

        // A non-empty vggUrl starts the SVGA background; a null or empty one stops any animation
        // left running from the row's previous entry.
        if (item.getVggUrl() != null && !item.getVggUrl().equals("")) {
            SvgaUtil.INSTANCE.play(svgaImageView,item.getVggUrl(), null, 0, 999, null, false);
        } else {
            svgaImageView.stopAnimation(true);
        }

        helper.setText(R.id.nickname, item.getNick())
                .setText(R.id.tv_erban_id, "ID:" + item.getErbanNo());
        // Gender 1 gets ic_gender_1; every other value, including 0 or negatives, gets
        // ic_gender_2.
        helper.getView(R.id.iv_gender).setBackgroundResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);

        // Avatar taps open the profile directly and do not go through the listener.
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, item.getUid());
            }
        });

        // Made visible first because the fallback branch below hides it, and a recycled row may
        // still carry that hidden state.
        erBanNumberLevelIv.setVisibility(View.VISIBLE);
        // Levels 1 to 6 share one highlight color and differ only in the badge drawable; for
        // example, level 4 shows ic_erban_no_level_04. Level 0, a negative level or anything above
        // 6 gets the placeholder color and no badge.
        if (item.getErbanNoLevel() == 1) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_01));
        } else if (item.getErbanNoLevel() == 2) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_02));
        } else if (item.getErbanNoLevel() == 3) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_03));
        } else if (item.getErbanNoLevel() == 4) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_04));
        } else if (item.getErbanNoLevel() == 5) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_05));
        } else if (item.getErbanNoLevel() == 6) {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.dk_color_FEEA56));
            erBanNumberLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_erban_no_level_06));
        } else {
            erBanNumber.setTextColor(mContext.getResources().getColor(R.color.text_placeholder));
            erBanNumberLevelIv.setVisibility(View.GONE);
        }
        //身份图标
        if (item.getMedalImgStr() != null) {
            userIdentityTag.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(userIdentityTag, item.getMedalImgStr());
        } else {
            userIdentityTag.setVisibility(View.GONE);
        }
        //魅力等级或财富等级大于0时显示魅力等级控件，财富等级控件始终隐藏
        int experLevel = item.getExperLevel();
        // Example: charm 0 and exper 3 make the condition true, so the charm view is shown while
        // setCharmLevel receives 0. Both levels are passed on below whatever the visibility.
        if (item.getCharmLevel() > 0 || experLevel > 0) {
            userLevelView.setVisibility(View.GONE);
            charmLevelView.setVisibility(View.VISIBLE);
        } else {
            userLevelView.setVisibility(View.GONE);
            charmLevelView.setVisibility(View.GONE);
        }
        userLevelView.setExperLevel(experLevel);
        charmLevelView.setCharmLevel(item.getCharmLevel());
        //国家标识
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            countryFlagIv.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(countryFlagIv, null, item.getCountryCode());
        } else {
            countryFlagIv.setVisibility(View.GONE);
        }
        //vip
        if (item.getMemberLevelNew() == 0) {
            nickName.setTextColor(mContext.getResources().getColor(R.color.color_3e3e3e));
            vipIv.setVisibility(View.GONE);
        } else {
            nickName.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
            vipIv.setVisibility(View.VISIBLE);
            setVipIcon(vipIv, "ic_vip_" + item.getMemberLevelNew());
        }
        //在线状态
        int onlineStatus = item.getOnlineStatus();
        // Status 1 shows only the online dot. Status 2 also shows the find-him label. Any other
        // status hides both.
        if (onlineStatus == 1) {
            //在线
            onLineIv.setVisibility(View.VISIBLE);
            tvOnLine.setVisibility(View.GONE);
        } else if (onlineStatus == 2) {
            //在线
            onLineIv.setVisibility(View.VISIBLE);
            tvOnLine.setVisibility(View.VISIBLE);
            // Text and left drawable are reapplied on every status-2 bind; the other statuses hide
            // the label, so they need neither.
            tvOnLine.setText(mContext.getString(R.string.online_status_02));
            tvOnLine.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_new_online1), null, null, null);
        } else {
            tvOnLine.setVisibility(View.GONE);
            onLineIv.setVisibility(View.GONE);
        }

        /**
         * 点击查找他
         */
        tvOnLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFindHimClick(item);
                }
            }
        });
    }

    //设置vip图标
    public void setVipIcon(ImageView iv, String vip) {
        // getIdentifier resolves the name at runtime against this app's mipmap resources and
        // returns 0 when no resource has that name. Which member levels get an image therefore
        // depends on which ic_vip_N images exist.
        int resId = mContext.getResources().getIdentifier(vip, "mipmap", mContext.getPackageName());
        iv.setImageResource(resId);
    }

    public void setListener(AttentionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the bound entry itself rather than a position.
     */
    public interface AttentionItemListener {
        void onContentClick(AttentionInfo.FollowListBean info);

        void onActionClick(AttentionInfo.FollowListBean info);

        void onFindHimClick(AttentionInfo.FollowListBean info);
    }
}
