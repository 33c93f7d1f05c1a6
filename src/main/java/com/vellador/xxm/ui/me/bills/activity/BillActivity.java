/*
 * Shows four bill history pages (gift spending, gift income, charges and the exchange record) in a
 * swipeable pager with a tab strip above it. onCreate inflates the layout and calls initViews,
 * which finds the views and builds the fragments, tabs and navigator. Only after that does
 * bindListeners wire tab clicks and the back button, because it uses the adapter that initViews
 * creates. A tab click moves the pager, and the helper binding keeps the strip in step when the
 * user swipes.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.profile.bills.fragment.ChargeBillsFragment;
import com.vellador.xxm.ui.profile.bills.fragment.GiftExpendFragment;
import com.vellador.xxm.ui.profile.bills.fragment.GiftIncomeFragment;
import com.vellador.xxm.ui.profile.bills.fragment.WithdrawBillsFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hncxco.library_ui.widget.AppToolBar;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细
 */
public class BillActivity extends BaseActivity implements TabNavigatorAdapter.OnTabClickListener {

    private MagicIndicator indicator;
    private AppToolBar toolBar;
    private ViewPager viewPager;
    /**
     * Created in initViews and null until then, so bindListeners must run after initViews.
     */
    private TabNavigatorAdapter adapter;

    private void bindListeners() {
        adapter.setOnTabClickListener(this);
        back(toolBar);
    }

    private void initViews() {
        indicator = (MagicIndicator) findViewById(R.id.mi_bill_indicator);
        toolBar = (AppToolBar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_bill);

        // The fragment order must match the tab order below, because a clicked tab's position
        // selects the page.
        List<Fragment> fragments = new ArrayList<>(4);
        fragments.add(new GiftExpendFragment());
        fragments.add(new GiftIncomeFragment());
        fragments.add(new ChargeBillsFragment());
        fragments.add(new WithdrawBillsFragment());

        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(1, getString(R.string.bill_send_record)));
        tabInfos.add(new TabInfo(2, getString(R.string.bill_income_record)));
        tabInfos.add(new TabInfo(3, getString(R.string.bill_charge_record)));
        tabInfos.add(new TabInfo(4, getString(R.string.bill_exchange_record)));
        adapter = new TabNavigatorAdapter(this, tabInfos, 0);
        adapter.setSelectedColorRes(R.color.color_7674F0);
        adapter.setTextSize(17);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        // Draws dividers only between the tab titles, never before the first or after the last.
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        viewPager.setAdapter(new MedalPagerAdapter(getSupportFragmentManager(), fragments));
        // With four pages and a limit of two, showing page 0 keeps pages 1 and 2 alive, while page
        // 3 is built only once the user reaches page 1 or later.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onTabClick(int position) {
        // The position is the zero-based tab index, so the first TabInfo, built with 1, opens page
        // 0.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // The views are set up after the content view is inflated, since initViews looks them up
        // by id in that layout.
        setSwipeBackEnable(false);
        initViews();
        bindListeners();
    }
}
