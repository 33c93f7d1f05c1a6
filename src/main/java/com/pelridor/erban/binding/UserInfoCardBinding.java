/*
 * Holds the views of a user info card (online status, gold and support-rank icons and counts, VIP
 * icon, avatar, level view and nickname) and the UserInfoBean they show.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.UserInfoBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class UserInfoCardBinding extends ViewDataBinding {
    public final DrawableTextView onlineStatusView;

    public final ImageView ivGold;

    public final ImageView ivSupportRank;

    public final ImageView vipIcon;

    public final ImageView avatarImage;

    public final LevelView levelView;

    public final TextView nickText;

    public final TextView tvSupportRankNum;

    public final TextView tvGoldNum;

    /**
     * Protected so the implementing binding can read the bean held for this card.
     */
    protected UserInfoBean mUserInfo;

    protected UserInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView onlineStatusView, ImageView ivGold, ImageView ivSupportRank, ImageView vipIcon, CardView card, ImageView avatarImage, LevelView levelView, TextView nickText, TextView tvSupportRankNum, TextView tvGoldNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onlineStatusView = onlineStatusView;
        this.ivGold = ivGold;
        this.ivSupportRank = ivSupportRank;
        this.vipIcon = vipIcon;
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.nickText = nickText;
        this.tvSupportRankNum = tvSupportRankNum;
        this.tvGoldNum = tvGoldNum;
    }

    /**
     * Abstract so callers holding only this base type can still hand in the bean, while the
     * implementing class decides how it reaches the views.
     */
    public abstract void setUserInfo(UserInfoBean userInfo);
}
