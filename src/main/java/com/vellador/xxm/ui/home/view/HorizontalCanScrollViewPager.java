package com.vellador.xxm.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home pager; its pages scroll sideways inside it. */
public class HorizontalCanScrollViewPager extends ViewPager {
    public HorizontalCanScrollViewPager(Context context) {
        super(context);
    }

    public HorizontalCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
