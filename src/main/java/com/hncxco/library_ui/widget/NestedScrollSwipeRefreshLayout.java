/*
 * Adds nothing to SwipeRefreshLayout: both constructors pass straight through, so it refreshes
 * exactly as the base layout does.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout used around nested scrolling content.
 */
public class NestedScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    public NestedScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NestedScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
