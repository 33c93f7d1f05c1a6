/*
 * Runs the shop screen: a ViewPager of four pages (car and headwear dress-up lists, a mall page
 * and a number page) switched by a row of text tabs, plus the user's avatar and preview areas for
 * headwear and car or entrance SVGA animations. onCreate reads the launch extras, binds the views
 * and wires the listeners, then loads the current user before it builds the pager, so the dress-up
 * pages receive the resolved uid. Tab clicks and page swipes both end in updateTabColors, which
 * also records tabIndex. The mall-me button removes the page at index 2 and back restores it, and
 * each switch is reported to the registered TabSelectListeners. Methods marked as IRoomCoreClient
 * core events start the SVGA previews, which share the carAnimPlaying flag.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.lannolio.live.approach.MallFragment;
import com.lannolio.live.mall.number.list.MallNumberFragment;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.presenter.shopping.DressUpPresenter;
import com.vellador.xxm.ui.shop.dressup.DressUpFragment;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 商城
 */
@CreatePresenter(DressUpPresenter.class)
public class ShopActivity extends BaseMvpActivity<BaseView, DressUpPresenter>
        implements BaseView, ViewPager.OnPageChangeListener, View.OnClickListener {

    ImageView ivBack;
    ViewPager vpShop;
    ImageView mAvatar;
    ImageView mHeadWear;
    SVGAImageView mSvgaHeader;

    SVGAImageView svgaImageview;
    TextView carList;
    TextView headwearList;
    TextView tvNumberList;
    LinearLayout llMallNumber;
    TextView intoList;
    TextView dtvMallMe;
    TextView tvTitle;

    /**
     * Set to true when a car or entrance SVGA starts loading, and cleared when it finishes, fails
     * to parse or throws.
     */
    private boolean carAnimPlaying = false;
    /**
     * Index of the last selected tab; onClick uses it to skip re-selecting the current tab, and
     * updateTabColors overwrites it.
     */
    private int tabIndex;
    private MedalPagerAdapter pagerAdapter;
    private long currentUid;
    private UserInfo userInfo;
    /**
     * When true, loadUserInfo takes the uid from the auth core; the flag is also passed to each
     * DressUpFragment.
     */
    private boolean useCurrentUid = true;
    /**
     * The set ignores duplicate listeners; all access synchronizes on the set itself.
     */
    private HashSet<TabSelectListener> tabListeners = new HashSet<>();
    /**
     * Comes from the launch extra and is -1 when the extra is absent; 0 opens the headwear tab.
     */
    private int pageType;

    /**
     * With no extras, onCreate reads sendUid -1, pageType -1 and a null nick, so the car tab stays
     * selected.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * sendNick and sendUid end up in the view model, and a pageType of 0 makes onCreate select the
     * headwear tab.
     */
    public static void launch(Context context, long sendUid, int pageType, String sendNick) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("sendUid", sendUid);
        intent.putExtra("pageType", pageType);
        intent.putExtra("sendNick", sendNick);
        context.startActivity(intent);
    }

    /**
     * Must run after ButterKnife.bind, because every view field is null until then; the listeners
     * read pagerAdapter only at click time, so the adapter may be created later.
     */
    private void findViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible dtvMallMe means the mall page is present, so back leaves the screen;
                // when it is hidden, back returns to mall mode instead, the same as onBackPressed.
                if (dtvMallMe.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    MallFragment mallFragment = MallFragment.newInstance();
                    // Inserts a new mall page at index 2, where dtv_mall_me removed one, restoring
                    // the order car, headwear, mall, number.
                    pagerAdapter.fragments.add(2, mallFragment);
                    pagerAdapter.notifyDataSetChanged();
                    notifyTabListeners(0);

                    llMallNumber.setVisibility(View.VISIBLE);
                    dtvMallMe.setVisibility(View.VISIBLE);
                    tvTitle.setText(getString(R.string.me_mall));
                }
            }
        });
        carList.setOnClickListener(this);
        headwearList.setOnClickListener(this);
        tvNumberList.setOnClickListener(this);
        dtvMallMe.setOnClickListener(this);
        intoList.setOnClickListener(this);
        initSvgaCallback();
    }

    /**
     * Copies the set under the lock and calls the listeners outside it, so a listener can add or
     * remove itself during its callback without a ConcurrentModificationException. Callers pass 0
     * on return to mall mode and 4 on entering mall-me mode.
     */
    public void notifyTabListeners(int position) {
        HashSet<TabSelectListener> tabSelectListeners;
        synchronized (tabListeners) {
            tabSelectListeners = (HashSet<TabSelectListener>) tabListeners.clone();
        }
        for (TabSelectListener tabSelectListener : tabSelectListeners) {
            tabSelectListener.onTabSelected(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras give -1 for the uid and pageType and null for the nick.
        long sendUid = getIntent().getLongExtra("sendUid", -1L);
        pageType = getIntent().getIntExtra("pageType", -1);
        String sendNick = getIntent().getStringExtra("sendNick");

        // Stores the launch nick in the view model's remark and the uid in its time field.
        ErbanNoDetailViewModel viewModel = getViewModel(ErbanNoDetailViewModel.class);
        viewModel.remark.setValue(sendNick);
        viewModel.time.setValue(sendUid);

        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);
        findViews();
        // Must come before buildFragments, because the dress-up pages are created with currentUid,
        // which is still 0 before this call.
        loadUserInfo();
        pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), buildFragments());
        vpShop.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        vpShop.setAdapter(pagerAdapter);
        vpShop.addOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        vpShop.setOffscreenPageLimit(3);
        // This works because tabIndex is still 0, so the headwear branch is not skipped and the
        // pager moves to page 1.
        if (pageType == 0) {
            onClick(headwearList);
        }

    }

    /**
     * Colors the tab for the position with color_7674F0 and the other three with color_3e3e3e. The
     * mapping is 0 car, 1 headwear, 2 into, 3 number. Positions outside 0..3 change no colors but
     * still overwrite tabIndex.
     */
    private void updateTabColors(int position) {
        tabIndex = position;
        if (position == 0) {
            tvNumberList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            carList.setTextColor(getResources().getColor(R.color.color_7674F0));
            headwearList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            intoList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
        } else if (position == 1) {
            tvNumberList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            headwearList.setTextColor(getResources().getColor(R.color.color_7674F0));
            carList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            intoList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
        } else if (position == 2) {
            intoList.setTextColor(getResources().getColor(R.color.color_7674F0));
            headwearList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            carList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            tvNumberList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
        } else if (position == 3) {
            tvNumberList.setTextColor(getResources().getColor(R.color.color_7674F0));
            headwearList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            carList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            intoList.setTextColor(getResources().getColor(R.color.color_3e3e3e));
        }
    }

    /**
     * The view stays hidden until a decode completes and plays one loop, clearing its frame after
     * it stops; onFinished then resets the flag, so the next request shows no busy toast.
     */
    private void initSvgaCallback() {
        svgaImageview.setVisibility(View.GONE);
        svgaImageview.setClearsAfterStop(true);
        svgaImageview.setLoops(1);
        svgaImageview.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                carAnimPlaying = false;
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    /**
     * A uid of 0 means there is no logged-in user, so the lookup and the avatar load are skipped.
     */
    private void loadUserInfo() {
        if (useCurrentUid)
            currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (currentUid == 0L) return;
        userInfo = CoreManager.getCore(IUserCore.class)
                .getCacheUserInfoByUid(currentUid, true);

        loadAvatar();
    }

    /**
     * A null user or an empty avatar leaves the layout's own image in place.
     */
    private void loadAvatar() {
        if (userInfo == null) return;
        if (!StringUtil.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadImageWithPlaceholder(mAvatar.getContext(), userInfo.getAvatar(), mAvatar, R.drawable.ic_default_avatar);
        }
    }

    /**
     * Exceptions from playCarAnim are printed here, so they do not reach the event dispatcher.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showCarAnim(String url, int type) {
        try {
            playCarAnim(url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An SVGA URL wins: the static image is hidden and the animation plays in mSvgaHeader.
     * Otherwise a non-empty picurl shows the static image and hides the SVGA view. If both are
     * empty, nothing changes.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showHeadWear(String picurl, String svgaurl) {
        if (!TextUtils.isEmpty(svgaurl)) {
            mHeadWear.setVisibility(View.GONE);
            playSvga(svgaurl, mSvgaHeader);
        } else {
            if (!StringUtil.isEmpty(picurl)) {
                mHeadWear.setVisibility(View.VISIBLE);
                mSvgaHeader.setVisibility(View.GONE);
                ImageLoader.loadImage(mHeadWear.getContext(), picurl, mHeadWear);
            }
        }
    }

    /**
     * Uses the same two-state logic as the back icon in findViews.
     */
    @Override
    public void onBackPressed() {
        if (dtvMallMe.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            MallFragment mallFragment = MallFragment.newInstance();
            pagerAdapter.fragments.add(2, mallFragment);
            pagerAdapter.notifyDataSetChanged();
            notifyTabListeners(0);

            llMallNumber.setVisibility(View.VISIBLE);
            dtvMallMe.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.me_mall));
        }
    }

    /**
     * If an animation is already playing, a toast is chosen by type, but playback of the new path
     * still goes ahead. An invalid path leaves the flag unchanged.
     */
    private void playCarAnim(String svgaPath, int type) throws Exception {
        if (carAnimPlaying) {
            if (type == 1) {//1 座驾 2 入场
                ToastUtils.showToast(getString(R.string.txt_dress_up_car_try));
            } else if (type == 2) {
                ToastUtils.showToast(getString(R.string.show_into_tips));
            }
        }

        if (StringCheckUtils.isValid(svgaPath)) {
            if (svgaImageview != null) {
                // Set before the asynchronous decode, so a request that arrives while loading also
                // sees the playing state.
                carAnimPlaying = true;
                playSvga(svgaPath, svgaImageview);
            }
        }
    }

    /**
     * Replaces DATA_IMG_URL with DATA_IMG_URL_NEW in the path and decodes asynchronously. On
     * completion the view gets the drawable, starts, becomes visible and fades its alpha from 0 to
     * 1 over 800 ms.
     */
    private void playSvga(String svgaPath, final SVGAImageView imageview) {
        SVGAParser svgaParser = new SVGAParser(ShopActivity.this);
        try {
            svgaParser.decodeFromURL(new URL(svgaPath.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageview.setImageDrawable(drawable);
                    imageview.startAnimation();
                    imageview.setVisibility(View.VISIBLE);

                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageview, "alpha", 0f, 1f)
                            .setDuration(800);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }

                @Override
                public void onError() {
                    // Without this reset, later playCarAnim calls would keep showing the busy
                    // toast.
                    carAnimPlaying = false;
                }
            });
        } catch (Exception e) {
            // new URL throws for a malformed path, so no callback will come; the flag is reset
            // here.
            carAnimPlaying = false;
            e.printStackTrace();
        }
    }

    /**
     * Swipes go through here as well, which keeps the tab colors in step with the pager.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_list: {
                if (tabIndex == 0) return;
                tabIndex = 0;
                vpShop.setCurrentItem(tabIndex);
                updateTabColors(tabIndex);
            }
            break;
            case R.id.dtv_mall_me: {
                // Fewer than three pages means the mall page is already removed, so there is
                // nothing to do.
                if (pagerAdapter.fragments.size() < 3) {
                    return;
                }

                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();

                // After removal the pages are car, headwear, number, so the number page sits at
                // index 2 until back inserts the mall page again.
                pagerAdapter.fragments.remove(2);
                pagerAdapter.notifyDataSetChanged();
                tabIndex = 0;
                vpShop.setCurrentItem(0);
                updateTabColors(0);
                llMallNumber.setVisibility(View.GONE);
                dtvMallMe.setVisibility(View.GONE);
                notifyTabListeners(4);
                tvTitle.setText(getString(R.string.home_tab_me));
            }
            break;
            case R.id.headwear_list: {
                // Does nothing if the headwear tab is already selected.
                if (tabIndex == 1) return;
                tabIndex = 1;
                vpShop.setCurrentItem(tabIndex);
                updateTabColors(tabIndex);
            }
            break;
            case R.id.number_list: {
                if (tabIndex == 3) return;
                // Switching to the number or into tab hides any car preview and clears its
                // animation.
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
                tabIndex = 3;
                vpShop.setCurrentItem(tabIndex);
                updateTabColors(4);
            }
            break;
            case R.id.into_list: {
                if (tabIndex == 2) return;
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
                tabIndex = 2;
                vpShop.setCurrentItem(tabIndex);
                updateTabColors(tabIndex);
            }
            break;

            default:
                break;
        }

    }

    /**
     * Receives the mode codes sent by notifyTabListeners.
     */
    public interface TabSelectListener {
        void onTabSelected(int id);
    }

    /**
     * Uses the same lock as the copy taken in notifyTabListeners.
     */
    public void addTabListener(TabSelectListener listener) {
        synchronized (tabListeners) {
            tabListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public void removeTabListener(TabSelectListener listener) {
        synchronized (tabListeners) {
            tabListeners.remove(listener);
        }
    }

    /**
     * The list order fixes the page indices that onClick and updateTabColors rely on: 0 car
     * dress-up (type 1), 1 headwear (type 0), 2 mall, 3 number. It reads currentUid, so call it
     * after loadUserInfo.
     */
    public List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        DressUpFragment carFragment = DressUpFragment.newInstance(1, useCurrentUid, currentUid);
        DressUpFragment headwearFragment = DressUpFragment.newInstance(0, useCurrentUid, currentUid);
        fragments.add(carFragment);
        fragments.add(headwearFragment);
        MallFragment mallFragment = MallFragment.newInstance();
        fragments.add(mallFragment);
        MallNumberFragment mallNumberFragment = MallNumberFragment.newInstance();
        fragments.add(mallNumberFragment);
        return fragments;
    }
}
