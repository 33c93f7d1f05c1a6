/*
 * A linear layout manager whose smoothScrollToPosition reuses a single LinearSmoothScroller
 * running at a fixed speed per pixel. When a new target arrives during a running scroll, it first
 * jumps to the previous target.
 */
package com.vellador.xxm.room.avroom.other;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc  : 可控制平滑滚动速度的线性布局管理器
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * 滚动速度（具体而言表示每个像素花费的时间，单位是毫秒）
     */
    private float scrollSpeed = 0.2F;

    /**
     * 目标位置
     */
    private int pendingPosition = -1;

    /**
     * 平滑滚动控制器
     */
    private LinearSmoothScroller smoothScroller;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // A fixed 0.2 ms per pixel, ignoring screen density: scrolling 1000 px takes about
                // 200 ms.
                return scrollSpeed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction toward the target comes from the enclosing layout manager, so the
                // scroller follows its orientation and layout direction.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // While the last smooth scroll is still running, it is cut short by jumping straight to
        // its target, and the new scroll starts from there.
        if (smoothScroller.isRunning() && pendingPosition != -1) {
            scrollToPosition(pendingPosition);
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        // Kept so the next call can finish this scroll instantly.
        pendingPosition = position;
    }
}
