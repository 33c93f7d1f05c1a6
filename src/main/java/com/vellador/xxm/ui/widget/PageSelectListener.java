/*
 * Lets a subclass handle page selection alone: both scroll callbacks are empty, and onPageSelected
 * stays abstract, so every subclass must implement it.
 */
package com.vellador.xxm.ui.widget;

import androidx.viewpager.widget.ViewPager;

/** A pager listener for the page selection alone. */
public abstract class PageSelectListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
