/*
 * Abstract base binding for a user profile layout. It keeps final references to the profile's
 * views, three of them wrapped in ViewStubProxy for parts inflated later. It also declares three
 * variables, a data proxy and two TagAdapter instances, for a subclass to bind. The subclass
 * constructor passes every view in a fixed positional order, and only some of them are stored as
 * fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lannolio.live.ui.page.me.userinfo.UserInfoActivity2;
import com.lannolio.live.ui.widget.SafeScrollView;
import com.lannolio.live.ui.widget.SafeViewPager;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.youth.banner.Banner;

public abstract class UserInfoCenterBinding extends ViewDataBinding {

    /**
     * Binding variables; this class never assigns them, so they stay null until a subclass sets
     * them.
     */
    protected UserInfoActivity2.PersonCenterDataProxy mDataProxy;

    protected com.zhy.view.flowlayout.TagAdapter mLabelFlowLayout;

    protected com.zhy.view.flowlayout.TagAdapter mSkillFlowLayout;

    public final ImageView mAvatarIcon;

    /**
     * The stub views become real only after inflation; check isInflated or getBinding before using
     * their content.
     */
    public final ViewStubProxy mAvatarStub;

    public final Banner mBanner;

    public final DrawableTextView mFollowButton;

    public final ViewStubProxy mGiftStub;

    public final TextView mIdText;

    public final MagicIndicator mIndicator;

    public final TextView mNickText;

    public final LinearLayout mPhotoLayout;

    public final SafeScrollView mScrollView;

    public final AppCompatImageView mSettingIcon;

    public final TextView mSignText;

    public final HorizontalScrollView mTagScroll;

    public final View mTopView;

    public final ViewStubProxy mWallStub;

    public final SafeViewPager mViewPager;

    /**
     * Arguments are positional, and several share a type, so swapping two of them compiles but
     * wires the wrong views; the order must match the subclass's call.
     */
    protected UserInfoCenterBinding(Object bindingComponent, View view, int localFieldCount, View topView, View spacerView, Guideline guideline, AppCompatImageView appCompatImageView, MagicIndicator magicIndicator, AppCompatImageView settingIcon, ImageView avatarIcon, ViewStubProxy stub, LinearLayout linearLayout, Banner banner, TextView nickText, TextView idText, AppCompatImageView appCompatImageView3, TextView signText, DrawableTextView followButton, HorizontalScrollView horizontalScrollView, ViewStubProxy stub2, SafeScrollView safeScrollView, LinearLayout linearLayout2, View view2, ViewStubProxy stub3, SafeViewPager safeViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.mTopView = topView;
        this.mIndicator = magicIndicator;
        this.mSettingIcon = settingIcon;
        this.mAvatarIcon = avatarIcon;
        this.mAvatarStub = stub;
        this.mPhotoLayout = linearLayout;
        this.mBanner = banner;
        this.mNickText = nickText;
        this.mIdText = idText;
        this.mSignText = signText;
        this.mFollowButton = followButton;
        this.mTagScroll = horizontalScrollView;
        this.mGiftStub = stub2;
        this.mScrollView = safeScrollView;
        this.mWallStub = stub3;
        this.mViewPager = safeViewPager;
    }
}
