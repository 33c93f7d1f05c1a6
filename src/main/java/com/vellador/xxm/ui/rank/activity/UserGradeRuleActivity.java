/*
 * Shows grade rules in two swipeable pages, each a GradeRuleFragment, under a two-tab indicator
 * for gold and charm grades. onCreate sets the layout, binds views through ButterKnife, and then
 * builds the tabs and pager in initViews. Pager scroll events are forwarded to the navigator so
 * the indicator tracks swipes, while tab clicks arrive in onTabSelected and move the pager. Both
 * paths recolor the tab titles through updateTabColors.
 */
package com.vellador.xxm.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.ui.rank.adapter.ColorHexTabAdapter;
import com.vellador.xxm.ui.ranking.fragment.GradeRuleFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class UserGradeRuleActivity extends BaseActivity implements ColorHexTabAdapter.OnTabClickListener {

    ViewPager mViewPager;
    MagicIndicator mIndicator;
    List<Fragment> fragments;
    private CommonNavigator commonNavigator;
    private MedalPagerAdapter pagerAdapter;
    /**
     * Set only by ButterKnife.bind, through UserGradeRuleActivity_ViewBinding; initViews never
     * assigns it.
     */
    ImageView arrowBack;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserGradeRuleActivity.class));
    }

    private void initViews() {
        mViewPager = findViewById(R.id.viewPager);
        mIndicator = findViewById(R.id.indicator);
        fragments = new ArrayList<>();
        // Page order must match the tab list below: page 0 uses false and sits under the gold tab,
        // and page 1 uses true under the charm tab.
        fragments.add(GradeRuleFragment.newInstance(false));
        fragments.add(GradeRuleFragment.newInstance(true));
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(1, getString(R.string.gold_grade)));
        tabInfos.add(new TabInfo(2, getString(R.string.charm_grade)));

        ColorHexTabAdapter adapter = new ColorHexTabAdapter(this, tabInfos);
        adapter.setSelectedColorRes(R.color.color_7960FE);
        adapter.setNormalColorRes(R.color.color_3e3e3e);
        adapter.setOnTabClickListener(this);
        adapter.setMinScale(1F);
        adapter.setLineColorHex("#1BDCE9");
        adapter.setTitleTextSize(17);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(commonNavigator);
        // Colors tab 0 as selected to match the pager's first page; if the navigator has no title
        // container, nothing is colored.
        updateTabColors(0);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, this keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                updateTabColors(position);
            }
        });
        arrowBack.setOnClickListener(view -> finish());
    }

    /**
     * Sets the selected color on the title at currentItem and the normal color on every other
     * title. With two tabs and currentItem 1, tab 0 turns 3e3e3e and tab 1 turns 7960FE. Each
     * child of the title container must be a TextView, or the cast throws.
     */
    public void updateTabColors(int currentItem) {
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView tab = (TextView) titleContainer.getChildAt(i);
                if (currentItem == i) {
                    tab.setTextColor(getResources().getColor(R.color.color_7960FE));  // 选中颜色
                } else {
                    tab.setTextColor(getResources().getColor(R.color.color_3e3e3e));  // 未选中颜色
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_grade_rule);
        // Must run after setContentView and before initViews, because initViews sets a listener on
        // arrowBack and only this binding fills that field.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onTabSelected(int index) {
        mViewPager.setCurrentItem(index);
        updateTabColors(index);
    }
}
