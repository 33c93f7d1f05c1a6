/*
 * Hosts three ranking pages, day, week and month, for one ranking type in a ViewPager with a
 * MagicIndicator tab bar. initViews fills the titles and listens for page changes. initData then
 * builds the pages and a navigator whose tab count and labels come from those titles, so initViews
 * has to run first. For Arabic, both the titles and the pages are reversed, so each tab still sits
 * over its matching period. Tab taps, swipes and segmented-control clicks all move the ViewPager,
 * and the page-change listener passes each new page to indicatorHelper.
 */
package com.vellador.xxm.room.avroom.fragment;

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

    private ViewPager viewPager;
    /**
     * Index of the shown page, kept up to date by the page-change listener and setCurrentTab.
     */
    public int currentPosition = 0;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled in initViews; index i labels fragments.get(i), so the two lists must stay in the same
     * order.
     */
    private List<String> titles = new ArrayList<>();
    private IndicatorHelper indicatorHelper = new IndicatorHelper();
    /**
     * Forwarded unchanged to every page; 0 when the argument is missing.
     */
    public int type = 0;         //类型，1财富，2魅力
    public String countryCode;


    private void setCurrentTab(int position){
        currentPosition=position;
        viewPager.setCurrentItem(currentPosition);
    }
    @Override
    protected void initData() {
        // Starts the indicator on index 0, the page a new ViewPager shows first.
        indicatorHelper.selectPage(0,true);
        fragments = new ArrayList<>();
        // Same language test as in initViews: in Arabic page 0 gets dateType 3 under the month
        // title, elsewhere page 0 gets dateType 1 under the day title.
        if(LanguageUtils.getLanguage().equals("ar")){
            fragments.add(RankingListFragment.newInstance(type,3,countryCode));
            fragments.add(RankingListFragment.newInstance(type,2,countryCode));
            fragments.add(RankingListFragment.newInstance(type,1,countryCode));
        }else{
            fragments.add(RankingListFragment.newInstance(type,1,countryCode));
            fragments.add(RankingListFragment.newInstance(type,2,countryCode));
            fragments.add(RankingListFragment.newInstance(type,3,countryCode));
        }
        // The adapter shares the titles list filled in initViews.
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titles, which holds three entries after initViews, as many as
                // fragments.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(14));
                clipPagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                clipPagerTitleView.setClipColor(Color.parseColor("#666666"));
                clipPagerTitleView.setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Updates the indicator at once; setCurrentItem then fires onPageSelected,
                        // which reports the same index again.
                        indicatorHelper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line fills the bar's height (dp_34), so with the dp_17 corner radius it
                // draws as a rounded block behind the selected title.
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_34);
                float borderWidth = UIUtil.dip2px(context, 1.0);
                indicator.setLineHeight(navigatorHeight);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_17));
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Stores type and countryCode in the arguments so onInitArguments can read them back when the
     * fragment is recreated.
     */
    public static Fragment newInstance(int type, String countryCode) {
        Bundle args = new Bundle();
        Fragment fragment = new RankingTabFragment();
        args.putInt("type", type);
        args.putString("countryCode", countryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        viewPager = rootView.findViewById(R.id.viewPager);
        magicIndicator = rootView.findViewById(R.id.view_indicator);

        // Clearing first keeps the list at three entries if initViews runs again for a new view.
        titles.clear();
        if(LanguageUtils.getLanguage().equals("ar")){
            titles.add(getString(R.string.rank_month_title));
            titles.add(getString(R.string.rank_week_title));
            titles.add(getString(R.string.rank_day_title));
        }else{
            titles.add(getString(R.string.rank_day_title));
            titles.add(getString(R.string.rank_week_title));
            titles.add(getString(R.string.rank_month_title));
        }
        viewPager.addOnPageChangeListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int i) {
                // Swipes and programmatic changes both arrive here; setCurrentTab then asks for
                // the page that is already selected.
                currentPosition = i;
                indicatorHelper.handlePageSelected(currentPosition);
                setCurrentTab(i);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        if (null != arguments) {
            type = arguments.getInt("type", 0);
            // May be null; it is passed on to each page as is.
            countryCode = arguments.getString("countryCode");
        }
    }

    @Override
    public void onItemClick(com.dld.view.SegmentedControlItem optionItem, int position) {
        // The segment position is used directly as the page index.
        setCurrentTab(position);
    }
}
