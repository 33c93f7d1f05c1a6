/*
 * Bottom-anchored dialog that shows the user's medals on two swipeable pages, achievements and
 * activities, under a tab strip. The constructor stores the medal data. onCreateView styles the
 * window, splits the data into two lists, builds the tabs and pages, and links them. A swipe or a
 * tab tap moves the other control, and both paths call updateTitleColors with the new index to
 * repaint the titles.
 */
package com.vellador.xxm.ui.medal.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.MedalTabAdapter;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.vellador.xxm.ui.me.medal.fragment.ActivityMedalFragment;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class MyMedalDialog extends BaseDialog implements MedalTabAdapter.OnTabClickListener {
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    /**
     * Filled from medal in onCreateView, before createFragments runs, because the fragments are
     * built from these two lists.
     */
    private List<MedalBean.AchievementMedalBean> achievementMedals;
    private List<MedalBean.ActivityMedalBean> activityMedals;
    /**
     * Must not be null when the view is created, since onCreateView reads both medal lists from
     * it.
     */
    private MedalBean medal;

    public MyMedalDialog(MyMedalBean medal) {
        this.medal = medal;
    }

    /**
     * Page order must match the tab order built in onCreateView, so that position 0 is
     * achievements and position 1 is activities for both the tabs and the pager.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AchievementMedalFragment.newInstance("MyMedalDialog", achievementMedals));
        fragments.add(ActivityMedalFragment.newInstance("MyMedalDialog", activityMedals));
        return fragments;
    }

    /**
     * Example: with two tabs, index 1 gives tab 0 the normal color and tab 1 the selected color.
     */
    public void updateTitleColors(int index) {
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Returns without coloring anything when the navigator has no title container.
        if (titleContainer == null) {
            return;
        }
        for (int i = 0, j = titleContainer.getChildCount(); i < j; i++) {
            // Each title child is cast to TextView, so a title of any other view type would throw
            // ClassCastException here.
            TextView itemView = (TextView) titleContainer.getChildAt(i);
            if (index == i) {
                itemView.setTextColor(getResources().getColor(R.color.color_E7CDAA));
            } else {
                itemView.setTextColor(getResources().getColor(R.color.color_A19FB3));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflated with the window's content view as parent for layout parameters but not
        // attached; returning it lets the dialog attach it.
        View inflate = inflater.inflate(R.layout.dialog_my_medal
                , (ViewGroup) window.findViewById(android.R.id.content), false);
        // Clears the default window background so only the layout's own background shows, then
        // spans the full width at content height, pinned to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.myMedalstyle);
        setCancelable(true);

        achievementMedals = medal.getAchievementMedal();
        activityMedals = medal.getActivityMedal();
        viewPager = inflate.findViewById(R.id.viewPager);
        magicIndicator = inflate.findViewById(R.id.magicIndicator);
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo(1, getString(R.string.medal_achievement)));//成就勋章
        tabs.add(new TabInfo(2, getString(R.string.medal_activity)));//活动勋章
        MedalTabAdapter adapter = new MedalTabAdapter(getContext(), tabs);
        adapter.setOnTabClickListener(this);
        adapter.setTextSize(16);
        adapter.setMinScale(1.0f);
        // Colors are passed as resource ids, the same two that updateTitleColors applies.
        adapter.setNormalColor(R.color.color_A19FB3);
        adapter.setSelectedColor(R.color.color_E7CDAA);
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
        // Marks the first title as selected to match the pager's initial page 0.
        updateTitleColors(0);
        viewPager.setAdapter(new MedalPagerAdapter(getChildFragmentManager(), createFragments()));
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Forwards scroll events to the navigator and recolors the titles on selection, so a swipe
        // ends in the same state as a tab tap.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
                updateTitleColors(position);
            }
        });
        return inflate;
    }

    /**
     * Moves the pager and recolors at once; if the page actually changes, onPageSelected recolors
     * again with the same index.
     */
    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
        updateTitleColors(position);
    }
}
