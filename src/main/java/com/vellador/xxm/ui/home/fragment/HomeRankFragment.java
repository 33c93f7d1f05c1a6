/*
 * Shows three ranking lists in a ViewPager with a tabbed MagicIndicator strip. Each list is a
 * RankListFragment built from a list index and the rankType. rankType comes from the constructor,
 * and after recreation from the arguments Bundle. onViewCreated reads it back before setupTabs
 * builds the pages, so every page gets the same type. A tap on a title, or a selectTab call,
 * changes the page. onPageSelected then moves the animated indicator. The back button asks
 * MainActivity to switch to its first tab.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.fragment.BaseFragment;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.home.adpater.RankAdapter;
import com.vellador.xxm.ui.rank.fragment.RankListFragment;
import com.vellador.xxm.ui.rank.callback.TabSelectable;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页排行
 */

public class HomeRankFragment extends BaseFragment implements TabSelectable, RankAdapter.RankItemListener{

    MagicIndicator mIndicator;
    ViewPager viewPager;
    LinearLayout llMyData;
    ImageView ivUserHead;
    TextView tvValue;
    ImageView ivIcon;
    ImageView ivBack;

    private RankPagerAdapter pagerAdapter;

    private String rankType;

    public HomeRankFragment() {
    }

    /**
     * Puts the type in the arguments under "rankType" as well as in the field. The arguments
     * survive recreation through the no-argument constructor.
     */
    public HomeRankFragment(String rankType) {
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putString("rankType", rankType);
        setArguments(args);
    }


    /**
     * Holds the three pages that RankPagerAdapter returns by index. setupTabs fills every slot
     * before it sets the adapter.
     */
    private RankListFragment[] rankFragments = new RankListFragment[3];

    private void setupTabs() {
        final String[] titles = new String[]{getString(R.string.rank_money_title), getString(R.string.rank_heart_title),
                getString(R.string.rank_room_title)};
        // Tab order differs from the first argument: tab 0 passes 1, tab 1 passes 0, and tab 2
        // passes 2.
        rankFragments[0] = (RankListFragment) RankListFragment.newInstance(1,rankType);
        rankFragments[1] = (RankListFragment) RankListFragment.newInstance(0,rankType);
        rankFragments[2] = (RankListFragment) RankListFragment.newInstance(2,rankType);
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // rebuild any list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3. It must match the length of titles and rankFragments, or titles[i]
                // goes out of range.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Changing the page fires onPageSelected below, which moves the indicator.
                        // A click therefore needs no indicator call of its own.
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.white));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is used only for its width. It inserts a 16dp gap
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 16);
            }
        });
        final MagicIndicatorHelper indicatorHelper = new MagicIndicatorHelper(mIndicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);

        // The helper is told about each page change, so the line animates with the 300 ms
        // overshoot set above.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicatorHelper.onPageSelected(i);
            }
        });

    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The system recreates the fragment through the no-argument constructor, so rankType
            // comes back from the arguments.
            rankType = getArguments().getString("rankType");
        }
        this.setupTabs();
        // The host activity must be MainActivity, or the cast fails.
        ivBack.setOnClickListener(v -> {
            ((MainActivity) getActivity()).switchTab(0, "");
        });
    }

    @Override
    public void selectTab(int position) {
        // position should be 0 to 2, and setupTabs must already have set up viewPager.
        viewPager.setCurrentItem(position);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_rank;
    }

    private class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return rankFragments[i];
        }

        @Override
        public int getCount() {
            // Returns the fixed array length of 3.
            return rankFragments == null ? 0 : rankFragments.length;
        }
    }

}
