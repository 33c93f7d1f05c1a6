/*
 * Shows two ranking pages in a swipeable pager under a tab strip and closes on the back button.
 * onCreate binds the views, then setupTabsAndPager builds the tab titles, fragments and adapters
 * and links the pager to the indicator. Tab clicks move the pager, and each page selection
 * recolors the tab titles and swaps the header background, which keeps tabs, pages and header in
 * step.
 */
package com.vellador.xxm.room.avroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.room.avroom.adapter.TabAdapter;
import com.vellador.xxm.room.avroom.fragment.RankingTabFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomRankNewActivity extends BaseActivity implements TabAdapter.OnTabClickListener {

    MagicIndicator indicator;
    ViewPager mViewPager;
    RelativeLayout layoutTopBg;

    /**
     * Created in setupTabsAndPager; updateTabColors and the page listener both read it, so neither
     * may run before setup.
     */
    private CommonNavigator navigator;


    /**
     * Builds one fragment per tab, in tab order; the arguments 1 and 2 match the TabInfo ids, so
     * pager index 0 holds the first tab's ranking.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankingTabFragment.newInstance(1, ""));
        fragmentList.add(RankingTabFragment.newInstance(2, ""));
        return fragmentList;
    }

    // 根据当前选中位置，更新每个Tab的颜色
    public void updateTabColors(int selectedPosition) {
        // For example, selectedPosition 1 with two titles leaves title 0 in color_A19FB3 and title
        // 1 white. Each child is cast to TextView, so the adapter's title views must be TextViews,
        // and a null container makes the call do nothing.
        LinearLayout titleContainer = navigator.getTitleContainer();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView child = (TextView) titleContainer.getChildAt(i);
                if (selectedPosition == i) {
                    child.setTextColor(getResources().getColor(R.color.white));
                } else {
                    child.setTextColor(getResources().getColor(R.color.color_A19FB3));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The binding wires only the back button to this method; other ids are ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rank_new);
        // Must come before setupTabsAndPager, because indicator, mViewPager and layoutTopBg are
        // only assigned by the binding.
        ButterKnife.bind(this);

        setupTabsAndPager();
        // Sets the first page's header here, because the page listener is added after the pager
        // already shows page 0.
        layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_wealth));
    }

    public void setupTabsAndPager() {
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, getString(R.string.rank_money_title)));
        tabInfoList.add(new TabInfo(2, getString(R.string.rank_heart_title)));
        TabAdapter tabAdapter = new TabAdapter(this, tabInfoList);
        tabAdapter.setTabClickListener(this);
        tabAdapter.setTextSize(18);
        tabAdapter.setMinScale(1f);
        tabAdapter.setNormalColorRes(R.color.color_A19FB3);
        tabAdapter.setSelectedColorRes(R.color.white);
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(tabAdapter);
        indicator.setNavigator(navigator);
        // Marks the first title as selected once the navigator is attached, matching the pager's
        // starting page.
        updateTabColors(0);
        //各个fragment
        List<Fragment> list = createFragments();
        MedalPagerAdapter mPagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, mViewPager);
        // Forwards scroll events to the navigator. On selection it recolors the titles and picks
        // the header by index: 0 gives the wealth image, 1 the charm image, and any other index
        // the room image.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                navigator.onPageSelected(i);
                // 更新Tab的颜色
                updateTabColors(i);
                if (i == 0) {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_wealth));
                } else if (i == 1) {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_charm));
                } else {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_room));
                }

            }

        });
    }

    @Override
    public void onTabClick(int position) {
        // Moving the pager leads to onPageSelected, which also recolors the titles and swaps the
        // header. The direct color update applies the new selection right away.
        mViewPager.setCurrentItem(position);
        updateTabColors(position);
    }


}
