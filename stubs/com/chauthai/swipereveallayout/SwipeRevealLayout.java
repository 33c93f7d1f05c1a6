// Stand-in for chauthai's SwipeRevealLayout (com.chauthai.swipereveallayout): a row whose main (last) child slides aside to reveal the secondary (first) child; a horizontal drag or open()/close() moves it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * This stub never calls onSlide; a drag only opens or closes on release, while the library
         * reports offsets as the view moves.
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private boolean opened;
    private boolean lockDrag;
    private SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    private void place() {
        View main = mainView();
        View secondary = secondaryView();
        if (main == null) return;
        int shift = opened && secondary != null ? secondary.getWidth() : 0;
        main.setTranslationX(getLayoutDirection() == LAYOUT_DIRECTION_RTL ? shift : -shift);
    }

    /**
     * The animation flag is ignored here: the main view jumps straight into place and onOpened
     * fires at once, whereas the library slides it over when the flag is true.
     */
    public void open(boolean animation) {
        if (opened) return;
        opened = true;
        place();
        if (swipeListener != null) swipeListener.onOpened(this);
    }

    public void close(boolean animation) {
        if (!opened) return;
        opened = false;
        place();
        if (swipeListener != null) swipeListener.onClosed(this);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float dx = ev.getX() - downX;
                    boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                    if ((dx < 0) != rtl) open(true); else close(true);
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
