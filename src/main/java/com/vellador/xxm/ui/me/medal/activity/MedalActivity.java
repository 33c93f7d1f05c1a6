/*
 * Shows the medal screen. On creation it binds its views, shows a loading state and asks
 * MedalPresenter to load medals. The presenter answers through showMedals or showError, and both
 * then call setupTabs, which builds three tabs (achievement, activity, room), a CommonNavigator
 * for the MagicIndicator and a ViewPager with one fragment per tab. Pager events are forwarded to
 * the navigator and recolor the titles, and tab clicks move the pager, so both stay in step. The
 * three medal lists are shared state, set from the response before setupTabs reads them.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.ui.me.medal.adapter.MedalTabAdapter;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.vellador.xxm.ui.me.medal.fragment.ActivityMedalFragment;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.presenter.MedalPresenter;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MedalPresenter.class)
public class MedalActivity extends BaseMvpActivity<MedalView, MedalPresenter>
        implements MedalView, MedalTabAdapter.OnTabClickListener {

    /**
     * Package-private so MedalActivity_ViewBinding can assign it during ButterKnife.bind. It is
     * null before binding and after unbind.
     */
    ViewPager mViewPager;

    MagicIndicator indicator;

    /**
     * The three lists stay null until showMedals supplies them. Each one is handed to exactly one
     * fragment in buildFragments.
     */
    private List<MedalBean.AchievementMedalBean> achievementMedals;

    private List<MedalBean.ActivityMedalBean> activityMedals;

    private List<MedalBean.ActivityMedalBean> roomMedals;


    /**
     * Created in setupTabs. updateTabColors and the page listener dereference it, so neither may
     * run before setupTabs.
     */
    private CommonNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        ButterKnife.bind(this);
        showLoading();
        getPresenter().loadMedals();

    }

    /**
     * Fragment order must match the tab order in setupTabs: index 0 is achievement, 1 is activity
     * and 2 is room. The activity and room pages share ActivityMedalFragment and differ only in
     * the list passed.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(AchievementMedalFragment.newInstance("MedalActivity", achievementMedals));
        fragments.add(ActivityMedalFragment.newInstance("MedalActivity", activityMedals));
        fragments.add(ActivityMedalFragment.newInstance("MedalActivity", roomMedals));

        return fragments;
    }

    public void setupTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo(1, getString(R.string.medal_achievement)));
        tabs.add(new TabInfo(2, getString(R.string.medal_activity)));
        tabs.add(new TabInfo(3, getString(R.string.medal_room)));

        MedalTabAdapter qTabAdapter = new MedalTabAdapter(this, tabs);
        qTabAdapter.setOnTabClickListener(this);
        qTabAdapter.setTextSize(16);
        qTabAdapter.setMinScale(1.f);
        qTabAdapter.setNormalColor(R.color.color_A19FB3);
        qTabAdapter.setSelectedColor(R.color.color_E7CDAA);

        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(qTabAdapter);
        indicator.setNavigator(navigator);
        // Marks title 0 as selected to match the pager's starting page. This runs after the
        // navigator is attached to the indicator.
        updateTabColors(0);

        mViewPager.setAdapter(new

                MedalPagerAdapter(getSupportFragmentManager(), buildFragments()));
        // With three pages, a limit of 2 keeps every page's fragment alive whichever page is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, mViewPager);
        // Forwards each pager event to the navigator and recolors the titles on selection, so
        // swiping and tab highlighting stay in step.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                navigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                navigator.onPageSelected(i);
                updateTabColors(i);
            }
        });
    }

    /**
     * Gives the title at pos the selected color and every other title the normal color. For
     * example, pos 1 colors child 1 with color_E7CDAA and children 0 and 2 with color_A19FB3. Each
     * child is cast to TextView, and nothing happens if the container is null.
     */
    public void updateTabColors(int pos) {
        LinearLayout mTitleContainer = navigator.getTitleContainer();
        if (mTitleContainer != null) {
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                TextView v = (TextView) mTitleContainer.getChildAt(i);
                if (pos == i) {
                    v.setTextColor(getResources().getColor(R.color.color_E7CDAA));
                } else {
                    v.setTextColor(getResources().getColor(R.color.color_A19FB3));

                }
            }

        }
    }

    @Override
    public void onTabClick(int position) {
        mViewPager.setCurrentItem(position);
        updateTabColors(position);
    }

    /**
     * MedalActivity_ViewBinding wires this to iv_back and ll_my_medal. Any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_my_medal:
                startActivity(new Intent(this, MyMedalActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void showMedals(MedalBean medalResponse) {
        hideStatus();
        if (medalResponse != null && medalResponse.getAchievementMedal() != null)
            achievementMedals = medalResponse.getAchievementMedal();
        if (medalResponse != null && medalResponse.getActivityMedal() != null)
            activityMedals = medalResponse.getActivityMedal();
        if (medalResponse != null && medalResponse.getRoomMedal() != null)
            roomMedals = medalResponse.getRoomMedal();

        setupTabs();
    }

    @Override
    public void showError(String message) {
        hideStatus();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (NetworkUtil.isNetworkAvailable(this)) {
            showNoData();
        } else {
            showNetworkErr();
        }
        setupTabs();
    }

}
