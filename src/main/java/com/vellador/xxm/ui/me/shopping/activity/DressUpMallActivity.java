/*
 * A dress-up shop screen with a preview of the user's avatar and headwear above two tabbed
 * fragment pages. The presenter supplies the tab titles, and getTabFragments builds the matching
 * pages from targetUid and isMySelf. onCreate reads both extras before initViews, because the page
 * list and the headwear check depend on them. The UserEditCallback methods act as preview hooks.
 * onNameChanged loads its string as a headwear image. onSignatureChanged loads its string as an
 * SVGA animation address and plays it once over the screen, with isCarTrying marking that a
 * playback is in progress.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.presenter.shopping.DressUpPresenter;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.shop.dressup.DressUpFragmentFactory;
import com.vellador.xxm.ui.user.edit.UserEditCallback;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.AppToolBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(DressUpPresenter.class)
public class DressUpMallActivity extends BaseMvpActivity<BaseView, DressUpPresenter> implements UserEditCallback, BaseView, TabNavigatorAdapter.OnTabClickListener {

    private ImageView avatarView;
    private ImageView headwearView;
    private SVGAImageView carTryView;
    private MagicIndicator tabIndicator;
    private ViewPager contentPager;
    private AppToolBar toolbar;
    /**
     * Read from the extra "targetUid" and defaults to 0. The same value is passed to both tab
     * fragments.
     */
    private  long targetUid;
    /**
     * Passed to both fragments. It also decides whether the login user's headwear is shown at
     * start.
     */
    private boolean isMySelf = false;
    /**
     * Set to true when a car preview decode begins. It is cleared when playback finishes, when
     * decoding fails, or when the URL cannot be built.
     */
    private boolean isCarTrying = false;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        carTryView = findViewById(R.id.svga_car_try);
        carTryView.setClearsAfterStop(true);
        // Plays the animation once and clears it after it stops, so onFinished can hide the view.
        carTryView.setLoops(1);
        avatarView = findViewById(R.id.iv_user_head_pic);
        headwearView = findViewById(R.id.iv_user_head_wear);
        tabIndicator = findViewById(R.id.mi_dress_type);
        contentPager = findViewById(R.id.vp_dress_content);
        // The tab titles come from the presenter, and tab 0 is selected at start.
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(this, getPresenter().getTabInfos(), 0);
        tabNavigatorAdapter.setTextSize(17);
        tabNavigatorAdapter.setSelectedColorRes(R.color.mm_theme);
        tabNavigatorAdapter.setOnTabClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        MedalPagerAdapter medalPagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), getTabFragments(isMySelf));
        tabIndicator.setNavigator(commonNavigator);
        contentPager.setAdapter(medalPagerAdapter);
        // Links the indicator to the pager so swipes move the tab highlight. onTabClick handles
        // the other direction.
        ViewPagerHelper.bind(tabIndicator, contentPager);
        // The cached login user is shown even when isMySelf is false. If the cache is empty, no
        // avatar or headwear is drawn.
        UserInfo loginUser = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (loginUser != null) {
            ImageLoader.displayAvatar(this, loginUser.getAvatar(), avatarView,R.drawable.ic_default_avatar);
            if (isMySelf && StringCheckUtils.isNotEmpty(loginUser.getHeadwearUrl())) {
                ImageLoader.displayHeadwear(this, loginUser.getHeadwearUrl(), headwearView);
            }        }
        carTryView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Clears the flag and hides the view when the single loop ends, so the next
                // preview starts from a hidden view.
                isCarTrying = false;
                carTryView.setVisibility(View.GONE);
                carTryView.clearAnimation();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }
        });


        toolbar.setOnBackBtnListener(view -> finish());
    }

    @Override
    public void onNameChanged(String name) {
        // The incoming string is loaded as the headwear image. An empty value, or a call before
        // headwearView is found, is ignored.
        if (StringCheckUtils.isNotEmpty(name) && headwearView != null) {
            ImageLoader.displayHeadwear(this, name, headwearView);
        }
    }


    @Override
    public void onSignatureChanged(String signature) {
        // If a preview is already playing, the toast is shown but a new preview still starts
        // below.
        if (isCarTrying) {
            ToastUtils.showToast(getString(R.string.txt_dress_up_car_try));
        }
        if (StringCheckUtils.isNotEmpty(signature) && carTryView != null) {
            isCarTrying = true;
            SVGAParser svgaParser = new SVGAParser(this);
            try {
                // Swaps DATA_IMG_URL for DATA_IMG_URL_NEW in the address before parsing. A
                // malformed address throws from new URL, and the catch block resets the flag.
                svgaParser.decodeFromURL(new URL(signature.replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        carTryView.setImageDrawable(drawable);
                        carTryView.startAnimation();
                        carTryView.setVisibility(View.VISIBLE);
                        // Fades the view in from transparent to opaque over 800 ms while the
                        // animation plays.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(carTryView, "alpha", 0.0F, 1.0F).setDuration(800);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                    }

                    @Override
                    public void onError() {
                        // Clears the flag so the next preview does not trigger the toast.
                        isCarTrying = false;
                    }
                });
            } catch (Exception e) {
                isCarTrying = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_up_mall);
        // If the extras are missing, targetUid is 0 and isMySelf is false.
        targetUid = getIntent().getLongExtra("targetUid",0);
        isMySelf = getIntent().getBooleanExtra("isMySelf",false);
        initViews();
    }


    @Override
    public void onTabClick(int position) {
        // Moves the pager to the tapped tab.
        contentPager.setCurrentItem(position);
    }

    public List<Fragment> getTabFragments(boolean isMySelf) {
        List<Fragment> list = new ArrayList<>();
        // The list order is the page order. The first page is built with type 1 and the second
        // with type 0, both for targetUid.
        list.add(DressUpFragmentFactory.create(1,isMySelf,targetUid));
        list.add(DressUpFragmentFactory.create(0,isMySelf,targetUid));
        return list;
    }
}
