// Stand-in for SmartRefreshHorizontal (com.scwang.smartrefresh.horizontal): a SmartRefreshLayout for a horizontally scrolling content view; a drag right at the start refreshes, left at the end loads more.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    private final int slop;
    private float downX;
    private int direction;

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof androidx.recyclerview.widget.RecyclerView) {
            ((androidx.recyclerview.widget.RecyclerView) content).addOnScrollListener(
                    new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(androidx.recyclerview.widget.RecyclerView rv, int dx, int dy) {
                            if (isEnableAutoLoadMore() && dx > 0 && !rv.canScrollHorizontally(1)) autoLoadMore();
                        }
                    });
        } else if (content != null) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (isEnableAutoLoadMore() && x > oldX && !v.canScrollHorizontally(1)) autoLoadMore();
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            direction = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (dx > slop && isEnableRefresh() && (content == null || !content.canScrollHorizontally(-1))) {
                direction = 1;
                return true;
            }
            if (dx < -slop && isEnableLoadMore() && (content == null || !content.canScrollHorizontally(1))) {
                direction = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * Releasing a drag past the touch slop fires autoRefresh or autoLoadMore at once, and no
     * header or footer slides in with the finger as in the library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && direction != 0) {
            if (direction > 0) autoRefresh(); else autoLoadMore();
            direction = 0;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            direction = 0;
        }
        return direction != 0;
    }
}
