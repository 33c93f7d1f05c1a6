/*
 * Hosts a ViewPager of RankingListFragment pages for one ranking type and country code, with one
 * page per date range, under a MagicIndicator tab strip. onFindViews fills the tab titles and
 * registers the page-change listener. initData then builds the pages in the same order and wires
 * up the pager adapter and the navigator. titles and fragments must line up index by index,
 * because the adapter pairs them and the navigator counts tabs from titles. indicatorHelper keeps
 * the indicator in step with selections that come from swipes, tab taps or the segmented control.
 */
package com.vellador.xxm.ui.ranking.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.lannolio.live.R;
import com.vellador.xxm.base.BaseLoadingFragment;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.ui.widget.PageSelectListener;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.pelridor.xchat_framework.util.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingTabFragment extends BaseLoadingFragment implements SegmentedControlView.OnSegItemClickListener {
    /**
     * The keys "type" and "countryCode" match the ones read in onInitArguments.
     */
    public static Fragment newInstance(int type, String countryCode) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingTabFragment();
        bundle.putInt("type", type);
        bundle.putString("countryCode", countryCode);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 0-魅力榜 1-财富榜 2-房间榜
     */
    public int type = 0;
    public String countryCode;
    /**
     * Tracks the page last selected by a swipe, a tab tap or the segmented control.
     */
    public int currentPosition = 0;

    private ViewPager viewPager;

    private MagicIndicator indicator;
    /**
     * Replaced with a fresh list in initData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Passes page selections to the indicator, which is attached at the end of initData.
     */
    private IndicatorHelper indicatorHelper = new IndicatorHelper();

    /**
     * When called from onPageSelected, this sets the pager to the page that is already current.
     */
    private void selectPage(int currentPage) {
        currentPosition = currentPage;
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }


    @Override
    public void initiate() {

    }

    @Override
    protected void initData() {
        // Marks page 0 as selected up front, matching the ViewPager's first item.
        indicatorHelper.handlePageSelected(0, true);
        fragments = new ArrayList<>();

        // The Arabic order is reversed. For type 2 the dateTypes are 2, 1, 0, 4 in Arabic and 4,
        // 0, 1, 2 otherwise; types 0 and 1 get three pages and no dateType 4. Each position
        // matches the title at the same index in onFindViews.
        if (LanguageUtils.getLanguage().equals("ar")){
            fragments.add(RankingListFragment.newInstance(type, 2,countryCode));
            fragments.add(RankingListFragment.newInstance(type, 1, countryCode));
            fragments.add(RankingListFragment.newInstance(type, 0, countryCode));
            if (type==2) {
                fragments.add(RankingListFragment.newInstance(type, 4, countryCode));
            }
        }else {
            if (type==2) {
                fragments.add(RankingListFragment.newInstance(type, 4, countryCode));
            }
            fragments.add(RankingListFragment.newInstance(type, 0, countryCode));
            fragments.add(RankingListFragment.newInstance(type, 1, countryCode));
            fragments.add(RankingListFragment.newInstance(type, 2, countryCode));
        }


        // adapter
        TitledFragmentPagerAdapter fragmentPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        // titles were filled in onFindViews, so that must run before initData. The child fragment
        // manager makes the pages belong to this fragment.
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so it equals the page count only while both
                // lists stay aligned.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(14));
                clipPagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                clipPagerTitleView.setClipColor(Color.parseColor("#666666"));
                // Adds 20dp of horizontal padding on each side of the tab text.
                clipPagerTitleView.setPadding(DensityUtil.dp2px(20), 0, DensityUtil.dp2px(20), 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updates the indicator and then moves the pager; the pager change also
                        // fires onPageSelected, which notifies the helper again.
                        indicatorHelper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_34);
                float borderWidth = UIUtil.dip2px(context, 0);
                // With a zero border the line height equals the full 34dp navigator height, and
                // the 17dp radius (half of that) gives a pill shape.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_17));
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(indicator);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onFindViews() {
        viewPager = mRootView.findViewById(R.id.viewPager);
        indicator = mRootView.findViewById(R.id.view_indicator);


        // Clearing first keeps a repeated onFindViews call from adding duplicate tabs.
        titles.clear();
        if (LanguageUtils.getLanguage().equals("ar")){
            titles.add(getString(R.string.rank_month_title));
            titles.add(getString(R.string.rank_week_title));
            titles.add(getString(R.string.rank_day_title));
            if (type==2) {
                titles.add(getString(R.string.rank_week_hour));
            }
        }else {
            if (type==2) {
                titles.add(getString(R.string.rank_week_hour));
            }
            titles.add(getString (R.string.rank_day_title));
            titles.add(getString(R.string.rank_week_title));
            titles.add(getString(R.string.rank_month_title));
        }



        // Swipes update currentPosition and the indicator.
        viewPager.addOnPageChangeListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                indicatorHelper.handlePageSelected(currentPosition);
                selectPage(position);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onInitArguments(Bundle savedInstanceState) {
        // A null bundle leaves type 0 and countryCode null.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
            countryCode = savedInstanceState.getString("countryCode");
        }
    }

    /**
     * The segmented control position is used directly as the pager index.
     */
    @Override
    public void onItemClick(com.dld.view.SegmentedControlItem selectedItem, int position) {
        selectPage(position);
    }

}
