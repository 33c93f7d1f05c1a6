/*
 * Shows three ranking lists in a ViewPager with a tab strip above it, and changes the header
 * background and the help dialog text to match the selected tab. Callers open the screen with
 * start or startAtPosition, which put the country code and an optional start index into the
 * Intent. onCreate reads both, binds the views and calls setupViewPager, which builds the
 * fragments, the adapter, the titles and the page listener. The field position is shared: the page
 * listener writes it on every page change, and onViewClicked reads it to pick the dialog text.
 */
package com.vellador.xxm.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.shared.listener.ItemClickListener;
import com.vellador.xxm.ui.ranking.fragment.RankingTabFragment;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeRankActivity extends BaseActivity implements ItemClickListener, TabNavigatorAdapter.OnTabClickListener {
    MagicIndicator mIndicator;
    ViewPager viewPager;
    LinearLayout llMyData;
    ImageView ivUserHead;
    TextView tvValue;
    ImageView ivIcon;
    ImageView ivBack;
    RelativeLayout layoutTopBg;

    /**
     * Filled once in setupViewPager. Its length of three must match the title array and the
     * navigator's fixed count of 3.
     */
    private RankingTabFragment[] fragments = new RankingTabFragment[3];
    private HomeRankPagerAdapter pagerAdapter;
    private String countryCode;
    /**
     * Index of the selected tab, 0 to 2. It starts as the Intent's value and the page listener
     * then keeps it current.
     */
    private int position = 0;

    private class HomeRankPagerAdapter extends FragmentPagerAdapter {

        public HomeRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }
    }

    private void setupViewPager() {
        String[] titles = new String[]{
                getString(R.string.rank_money_title),
                getString(R.string.rank_heart_title),
                getString(R.string.rank_room_title)
        };
        // Pager order differs from the type argument: page 0 is built with 1, page 1 with 0, and
        // page 2 with 2.
        fragments[0] = (RankingTabFragment) RankingTabFragment.newInstance(1, countryCode);
        fragments[1] = (RankingTabFragment) RankingTabFragment.newInstance(0, countryCode);
        fragments[2] = (RankingTabFragment) RankingTabFragment.newInstance(2, countryCode);
        pagerAdapter = new HomeRankPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of two keeps every page attached whichever one is shown, so
        // switching tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Normal and selected colours are both white, so only the line indicator marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the page listener then updates the
                        // indicator, the background and position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a 15dp line width draws a fixed-length line under the selected
                // title, not one sized to the text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setColors(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout lin = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, so three titles get two 16dp gaps. A ColorDrawable
        // with no colour set is transparent, so each gap shows as empty space.
        lin.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        lin.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(HomeRankActivity.this, 16);
            }
        });
        final IndicatorHelper helper = new IndicatorHelper(mIndicator);
        helper.setInterpolator(new OvershootInterpolator(2f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onPageSelected(int i) {
                // Saving the index here lets onViewClicked show the dialog for the visible tab.
                // Index 0 gets the wealth background, 1 the charm one, and any other index the
                // room one.
                position = i;
                helper.handlePageSelected(i);
                if (i == 0) {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_wealth));
                } else if (i == 1) {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_charm));
                } else {
                    layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_room));
                }
            }

        });
        // The listener is registered before this point, so a start index other than 0 fires
        // onPageSelected and sets the matching background. If either call throws, the exception is
        // printed and setup carries on.
        try {
            mIndicator.onPageSelected(position);
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens on the first tab, because no position extra is put and onCreate falls back to 0.
     */
    public static void start(Context context, String countryCode) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rank);
        ButterKnife.bind(this);
        // The country code is null when the extra is missing, and it is passed unchanged to every
        // tab fragment.
        countryCode = getIntent().getStringExtra("countryCode");
        position = getIntent().getIntExtra("position", 0);
        // Set here because selecting index 0 on a pager already at 0 does not fire onPageSelected,
        // so the listener would never set this background.
        layoutTopBg.setBackground(getResources().getDrawable(R.mipmap.bg_ranking_wealth));
        setupViewPager();
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * Runs when the tips icon is tapped. It chooses title and message by position with the same 0,
     * 1, else mapping as the backgrounds and shows them in a message dialog.
     */
    public void onViewClicked() {
        String oneTitle;
        String oneMessage;
        if (position == 0) {
            oneTitle = getString(R.string.text_wealth);
            oneMessage = getString(R.string.text_wealth_message);
        } else if (position == 1) {
            oneTitle = getString(R.string.text_charm);
            oneMessage = getString(R.string.text_charm_message);
        } else {
            oneTitle = getString(R.string.text_room);
            oneMessage = getString(R.string.text_room_message);
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.showMessageDialog(oneTitle, oneMessage, true, null);
    }

    /**
     * Like start, but also puts the tab index, which onCreate passes to setCurrentItem, so it
     * should be 0, 1 or 2.
     */
    public static void startAtPosition(Context context, String countryCode, int position) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Going through the pager keeps position and the header in step, since the page listener
     * handles both.
     */
    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }
}
