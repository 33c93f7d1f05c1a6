/*
 * Shows three withdrawal-related history pages (gift income, withdrawals and red packets) in a
 * pager under a tab strip whose titles come from a string array resource. onCreate finds the views
 * first, because initData builds the pager and initIndicator attaches the navigator to those
 * views. The toolbar's back action is wired last. start opens the screen from any Context.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.me.bills.adapter.WithdrawPagerAdapter;
import com.vellador.xxm.ui.profile.bills.fragment.GiftIncomeFragment;
import com.vellador.xxm.ui.profile.bills.fragment.RedBagBillsFragment;
import com.vellador.xxm.ui.profile.bills.fragment.WithdrawBillsFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hncxco.library_ui.widget.AppToolBar;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class WithdrawBillsActivity extends BaseActivity implements View.OnClickListener, TabNavigatorAdapter.OnTabClickListener {

    private MagicIndicator indicator;
    private AppToolBar toolBar;
    private ViewPager viewPager;

    /**
     * Needs only a Context, and no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawBillsActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GiftIncomeFragment());// 礼物收入
        fragmentList.add(new WithdrawBillsFragment());// 提现历史记录
        fragmentList.add(new RedBagBillsFragment());// 红包历史记录

        WithdrawPagerAdapter pagerAdapter = new WithdrawPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, three, so once a page is created it stays alive and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        initIndicator();
    }

    private void initIndicator() {
        // There is one tab per array entry, each built with its index i, and a click passes its
        // position to the pager.
        String[] tabTitles = getResources().getStringArray(R.array.bill_withdraw_titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The 2 is only an initial capacity; the list grows to the length of the array.
        List<TabInfo> titles = new ArrayList<>(2);
        for (int i = 0; i < tabTitles.length; ++i) {
            titles.add(new TabInfo(i, tabTitles[i]));
        }
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(this, titles, 0);
        adapter.setSelectedColorRes(R.color.color_6E42D2);
        adapter.setTextSize(18);
        adapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager so that swiping moves the tab highlight.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    private void initViews() {
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator2);
        toolBar = (AppToolBar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vPager);
    }

    private void bindBack() {
        back(toolBar);
    }

    @Override
    public void onTabClick(int position) {
        // The position is the zero-based tab index, matching the order of fragmentList.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bills);
        initViews();
        initData();
        bindBack();
    }
}
