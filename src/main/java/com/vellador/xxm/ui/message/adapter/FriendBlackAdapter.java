/*
 * Binds IM user entries to the shared user-info row and gives each a remove button. For every
 * bind, convert looks up the cached UserInfo for the row's account through IUserCore. If one is
 * found, the full row is drawn from it; otherwise a reduced row is drawn and the method returns
 * early. Whole-row taps go to FriendBlackClickListener with the row's position. Remove taps are
 * registered for the base adapter's item-child click callback.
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
import com.lannolio.live.utils.UiUtils;
import com.lannolio.live.utils.SvgaUtil;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * Rows hold NimUserInfo. Apart from the avatar, every displayed field comes from the cached
 * UserInfo for the same account; until it is cached, the row shows the NimUserInfo name.
 */
public class FriendBlackAdapter extends BaseQuickAdapter<NimUserInfo,BaseViewHolder> {

    /**
     * Null until setListener is called; row taps before then do nothing.
     */
    private FriendBlackClickListener listener;

    public FriendBlackAdapter() {
       // No initial list is passed; data reaches the adapter later through the base class.
       super(R.layout.item_common_user_info_list);
    }

    public void setListener(FriendBlackClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, NimUserInfo item) {
        // getLayoutPosition is read at tap time, so the reported position is the row's current
        // place, not where it was when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(holder.getLayoutPosition(), item);
            }
        });
        // The account string must parse as a long; a non-numeric account makes Long.valueOf throw
        // NumberFormatException while binding.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(Long.valueOf(
                item.getAccount()), true);
        // Without cached user info the row shows the IM name and avatar and clears the rest.
        if(userInfo==null){
            CircleImageView emptyAvatarCiv = holder.getView(R.id.avatar);
            ImageLoader.loadAvatar(emptyAvatarCiv.getContext(), item.getAvatar(), emptyAvatarCiv, R.drawable.ic_default_circle_avatar);
            // setVisible with false makes these views invisible but keeps their space, and the ID
            // line is cleared to an empty string.
            holder.setText(R.id.nickname, item.getName()).setText(R.id.tv_erban_id, "")
                    .setTextColor(R.id.nickname, mContext.getResources().getColor(R.color.color_3e3e3e))
                    .setVisible(R.id.iv_user_memberlevel, false).setVisible(R.id.svga_medal_type, false)
                    .setVisible(R.id.iv_country_icon, false).setVisible(R.id.dt_onlineStatus, false);
            // Resource 0 removes the gender background, since no gender is known without UserInfo.
            holder.getView(R.id.iv_gender).setBackgroundResource(0);
            SVGAImageView emptySvga = holder.getView(R.id.svga_bg);
            // Stops any SVGA animation left from the row's previous entry.
            emptySvga.stopAnimation(true);
            return;
        }
        CircleImageView avatarCiv = holder.getView(R.id.avatar);
        TextView nickName = holder.getView(R.id.nickname);
        TextView erBanNumber = holder.getView(R.id.tv_erban_id);
        ImageView erBanNumberLevelIv =holder.getView(R.id.iv_erbanNoLevel);
        ImageView countryFlagIv = holder.getView(R.id.iv_country_icon);
        ImageView vipIv = holder.getView(R.id.iv_user_memberlevel);
        TextView onLineIv = (DrawableTextView) holder.getView(R.id.dt_onlineStatus);
        LevelView userLevelView =holder.getView(R.id.level_exper_view);
        TextView userIdentityTag =holder.getView(R.id.svga_medal_type);
        LinearLayout llContent =holder.getView(R.id.ll_content);
        SVGAImageView svgaImageView = holder.getView(R.id.svga_bg);
        ImageView actionBtnIv = holder.getView(R.id.iv_action);
        // The iv_action icon is hidden; the row's visible action is the dt_action button set up
        // below.
        actionBtnIv.setVisibility(View.GONE);
        // The avatar still comes from the NimUserInfo, not the cached UserInfo.
        ImageLoader.loadAvatar(avatarCiv.getContext(), item.getAvatar(), avatarCiv, R.drawable.ic_default_circle_avatar);
        // A non-empty vggUrl starts the background animation; otherwise a running one from a
        // recycled row is stopped.
        if(userInfo.getVggUrl() != null && !userInfo.getVggUrl().equals("")){
            SvgaUtil.INSTANCE.play(svgaImageView,userInfo.getVggUrl(), null, 0, 999, null, false);
        }else{
            svgaImageView.stopAnimation(true);
        }
        TextView tv = (DrawableTextView) holder.getView(R.id.dt_action);
        holder.setVisible(R.id.dt_action, true);
        // Remove taps are delivered to the adapter's item-child click callback, not to
        // FriendBlackClickListener.
        holder.addOnClickListener(R.id.dt_action);
        tv.setText(mContext.getString(R.string.remove));
        tv.setTextColor(mContext.getResources().getColor(R.color.dk_color_FFFFFF));
        tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue));

        // The second line shows the user's description rather than an ID.
        holder.setText(R.id.nickname, userInfo.getNick())
                .setText(R.id.tv_erban_id, userInfo.getUserDesc());
        // Gender 1 gets ic_gender_1; any other value gets ic_gender_2.
        holder.getView(R.id.iv_gender).setBackgroundResource(userInfo.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);

        // The ID level badge is always hidden in this list.
        erBanNumberLevelIv.setVisibility(View.GONE);
        //身份图标
        if(userInfo.getMedalImgStr() != null){
            userIdentityTag.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(userIdentityTag,userInfo.getMedalImgStr());
        }else{
            userIdentityTag.setVisibility(View.GONE);
        }
          //设置等级【财富等级】
        int experLevel = userInfo.getExperLevel();
        if(experLevel >0){
            userLevelView.setVisibility(View.GONE);
        }else{
            userLevelView.setVisibility(View.GONE);
        }
        //国家标识
        if(!TextUtils.isEmpty(userInfo.getCountryCode())){
            countryFlagIv.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(countryFlagIv, null, userInfo.getCountryCode());
        }else{
            countryFlagIv.setVisibility(View.GONE);
        }
        //vip
        if(userInfo.getMemberLevelNew() == 0){
            nickName.setTextColor(mContext.getResources().getColor(R.color.color_3e3e3e));
            vipIv.setVisibility(View.GONE);
        }else{
            nickName.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
            vipIv.setVisibility(View.VISIBLE);
            setVipIcon(vipIv,"ic_vip_"+userInfo.getMemberLevelNew());
        }
        //在线状态
        int onlineStatus = userInfo.getOnlineStatus();
        // Status 2's background follows whether gender is 1.
        if(onlineStatus == 1){
            onLineIv.setVisibility(View.VISIBLE);
            onLineIv.setText(mContext.getString(R.string.online_status_01));
            onLineIv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_01));
        }else if(onlineStatus == 2){
            onLineIv.setVisibility(View.VISIBLE);
            onLineIv.setText(mContext.getString(R.string.online_status_02));
            if(userInfo.getGender() == 1){
                onLineIv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_02));
            }else{
                onLineIv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_03));
            }
        }else{
            onLineIv.setVisibility(View.GONE);
        }
    }

    //设置vip图标
    public void setVipIcon(ImageView iv,String vip){
        // getIdentifier returns 0 when no mipmap matches the name, so the result depends on which
        // ic_vip_N images the app ships.
        int resId = mContext.getResources().getIdentifier(vip, "mipmap", mContext.getPackageName());
        iv.setImageResource(resId);
    }

    /**
     * Receives the row's layout position as read at tap time, together with the bound NimUserInfo.
     */
    public interface FriendBlackClickListener {

        void onItemClick(int position, NimUserInfo userInfo);
    }
}
