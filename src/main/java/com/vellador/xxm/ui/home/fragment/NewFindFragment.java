/*
 * Shows two tabs, one from HomeFindFragment and one from FindChoicenessFragment, in a ViewPager
 * with a MagicIndicator title strip above it. The tabs are built only when the auth core reports a
 * non-zero current uid. onViewCreated binds the views and builds the tabs at once. onResume builds
 * them later if they are still missing. onDestroyView empties the title and fragment lists so that
 * the next view builds them again. The titles list therefore doubles as the "tabs already built"
 * flag.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.home.find.HomeFindFragment;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.home.fragment.featured.FindChoicenessFragment;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import java.util.ArrayList;
import java.util.List;

public class NewFindFragment extends BaseKeyEventFragment {

    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Assigned by the ButterKnife binding, so it is usable only after onViewCreated has bound the
     * root view.
     */
    ViewPager vpFind;
    MagicIndicator magicIndicator;
    private int currentIndex = 0;

    /**
     * Kept parallel to titles: entry i of each list describes the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_find2;
    }

    /**
     * Must run at most once per view. Both callers check for a logged-in uid, and onResume also
     * checks that titles is empty, because calling it twice would add duplicate titles and pages.
     */
    public void initTabs() {
        titles.add(getString(R.string.explore_find));
        titles.add(getString(R.string.handpick));
        Fragment fragment1 = new HomeFindFragment();
        Fragment fragment2 = new FindChoicenessFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);

        TitledFragmentPagerAdapter titledFragmentPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpFind.setAdapter(titledFragmentPagerAdapter);
        // currentIndex is never changed in this class, so the first tab, "explore", is always
        // selected at start.
        vpFind.setCurrentItem(currentIndex);
        // With two titles the limit is 2, so both child fragments stay alive instead of being
        // destroyed when the user swipes away.
        vpFind.setOffscreenPageLimit(titles.size());
        // The navigator adapter reads titles live, so its count and labels always match the
        // pager's adapter.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpFind.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 5));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setColors(ContextCompat.getColor(getContext(), R.color.color_0FE3D3));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends, so with two tabs exactly one
        // gap appears.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable is used only as a spacer. Overriding getIntrinsicWidth makes each
        // divider 16dp wide.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 16);
            }
        });
        // The helper wraps the indicator and takes page-selection events from the pager listener
        // below. It uses an overshoot tension of 2.0 and a duration of 300 ms.
        final IndicatorHelper indicatorHelper = new IndicatorHelper(magicIndicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        vpFind.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                indicatorHelper.handlePageSelected(i);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing both lists lets onResume or onViewCreated rebuild the tabs on the next view
        // instead of appending to stale entries.
        titles.clear();
        fragments.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view created while the user was logged out has no tabs. This builds them on the first
        // resume after login, and the empty check stops a second build.
        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() != 0 && titles.size() == 0) {
            initTabs();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() != 0) {
            initTabs();
        }
    }
}
