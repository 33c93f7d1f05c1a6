/*
 * ViewPager that, unless its height is exact, measures every child and takes the tallest as its
 * own height. addView and dispatchTouchEvent only delegate to ViewPager.
 */
package com.lannolio.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度未确定时，以最高子视图的高度作为自身高度的 ViewPager。
 */
public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View view) {
        super.addView(view);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Mode 0 is UNSPECIFIED; an EXACTLY height falls through to ViewPager's own measure.
        if (0 == mode || MeasureSpec.AT_MOST == mode) {
            int count = getChildCount();
            if (0 == count) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // h tracks the tallest child so far and is applied on the last child, so children
                // of 300, 500 and 200 pixels give 500.
                for (int i = 0, h = 0; i < count; i++) {
                    View child = getChildAt(i);
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    int childHeight = child.getMeasuredHeight();
                    if (childHeight > h) {
                        h = childHeight;
                    }
                    if (i == count - 1) {
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
                    }
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
