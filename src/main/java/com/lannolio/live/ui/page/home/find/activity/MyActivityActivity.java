/*
 * Shows the user's activities on two swipeable pages, subscribed and posted, under a tab strip
 * that stays in step with the pager. onCreate gets the data binding and runs setupTabs, which
 * builds the tab adapter, the navigator and the fragment pager and links them both ways. Page
 * changes are forwarded to the navigator and recolour the titles, and a tapped tab (selectTab)
 * moves the pager. updateTabColors reads the navigator field that setupTabs creates, so it works
 * only after setupTabs has run.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.lannolio.live.module.home.find.activity.fragment.PostedFragment;
import com.lannolio.live.module.home.find.activity.fragment.SubscriptionFragment;
import com.lannolio.live.module.home.find.viewmodel.ActivityViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.vellador.xxm.base.adapter.MainPagerAdapter;
import com.vellador.xxm.ui.me.medal.adapter.TabAdapter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.databinding.MyActivityBinding;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActivityActivity extends BaseActivity implements TabAdapter.OnTabSelectedListener {
    private MyActivityBinding binding;
    ActivityViewModel viewModel;
    /**
     * Set in setupTabs; updateTabColors reads its title container, so calling that method earlier
     * would fail on a null field.
     */
    private CommonNavigator indicator;

    /**
     * Order matters: index 0 is the subscription page and index 1 the posted page, matching the
     * tab order built in setupTabs.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(SubscriptionFragment.newInstance());
        fragments.add(PostedFragment.newInstance());

        return fragments;
    }

    /**
     * Assumes every child of the title container is a TextView. A null container leaves the
     * colours as they were. Example: selectedIndex 1 turns the second title white and the first
     * white_80_alpha.
     */
    public void updateTabColors(int selectedIndex) {
        LinearLayout titleContainer = indicator.getTitleContainer();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView textView = (TextView) titleContainer.getChildAt(i);
                if (selectedIndex == i) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.white_80_alpha));
                }
            }
        }
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // viewModel must already be set by initViewModel here, otherwise the config carries null.
        BindingConfig config = new BindingConfig(R.layout.activity_my_activity, viewModel);
        config.addBindingParam(22, new MyActivityActivity.BackHandler());
        return config;
    }

    /**
     * Handed to the binding config; onBack closes this screen.
     */
    public class BackHandler {
        public void onBack() {
            MyActivityActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTabs reads binding, so it has to be assigned before that call.
        binding = (MyActivityBinding) getBinding();
        setupTabs();
    }

    @Override
    protected void initViewModel() {
        viewModel = getActivityViewModel(ActivityViewModel.class);
    }

    public void setupTabs() {
        ArrayList<TabInfo> list = new ArrayList<>();
        list.add(new TabInfo(1, getString(R.string.my_subscription)));
        list.add(new TabInfo(2, getString(R.string.my_posted)));
        TabAdapter mAdapter = new TabAdapter(this, list);

        mAdapter.setOnTabSelectedListener(this);
        mAdapter.setTextSize(16);
        mAdapter.setIndicatorHeight(1.0f);
        mAdapter.setNormalColorId(R.color.white_80_alpha);
        mAdapter.setSelectColorId(R.color.white);
        mAdapter.setIndicatorColor("#00000000");

        indicator = new CommonNavigator(this);
        indicator.setAdjustMode(true);
        indicator.setAdapter(mAdapter);
        binding.magicIndicator.setNavigator(indicator);

        // Marks tab 0 as selected straight away, since the pager gives no page-selected callback
        // for the page it opens on.
        updateTabColors(0);


        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), createFragments());
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both fragments alive while switching, so neither page is rebuilt on a
        // swipe.
        binding.viewPager.setOffscreenPageLimit(2);

        MagicIndicatorHelper.bind(binding.magicIndicator, binding.viewPager);


        // Forwards scroll events to the navigator and recolours on selection, so a swipe ends in
        // the same tab state as a tap.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                updateTabColors(position);
            }
        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called by TabAdapter when a tab is tapped. Moving the pager to a different page also raises
     * onPageSelected, and the direct recolour here covers the case where it does not.
     */
    @Override
    public void selectTab(int index) {
        binding.viewPager.setCurrentItem(index);
        updateTabColors(index);
    }
}
