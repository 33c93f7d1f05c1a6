/*
 * Drives attached MagicIndicators by hand, for tab changes that do not come from a pager's own
 * events. handlePageSelected replays on each indicator the calls a pager makes when it settles on
 * a page: idle state, selection, then a scroll at offset zero. Every select method here funnels
 * into it. attach only adds to the list, so an indicator attached after a selection is not updated
 * until a different index is selected.
 */
package com.vellador.xxm.ui.widget.magicindicator;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects a tab of one or more MagicIndicators without a ViewPager (or together with one), for
 * pages switched by other means.
 */
public class IndicatorHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    /**
     * Starts at -1 so the first selection, even of tab 0, is not skipped as a repeat.
     */
    private int selected = -1;
    private Interpolator interpolator;
    private int duration = 150;

    public IndicatorHelper() {
    }

    public IndicatorHelper(MagicIndicator indicator) {
        attach(indicator);
    }

    public void attach(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void attachIndicator(MagicIndicator indicator) {
        attach(indicator);
    }

    public void attachMagicIndicator(MagicIndicator indicator) {
        attach(indicator);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int index) {
        handlePageSelected(index, true);
    }

    /** Moves every attached indicator to the tab; smooth only tells whether it may animate. */
    public void handlePageSelected(int index, boolean smooth) {
        // Selecting the current index again does nothing, so title and indicator callbacks are not
        // fired twice.
        if (selected == index) {
            return;
        }
        selected = index;
        for (MagicIndicator indicator : indicators) {
            // State 0 is ViewPager's idle scroll state.
            indicator.onPageScrollStateChanged(0);
            indicator.onPageSelected(index);
            indicator.onPageScrolled(index, 0, 0);
        }
    }

    public void selectPage(int index) {
        handlePageSelected(index, true);
    }

    public void selectPage(int index, boolean smooth) {
        handlePageSelected(index, smooth);
    }

    public void onPageSelected(int index) {
        handlePageSelected(index, true);
    }
}
