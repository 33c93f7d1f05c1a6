/*
 * Layout that hides its first child, the header, before letting its second child scroll. A
 * vertical drag first moves the whole layout between minScrollY and maxScrollY. At maxScrollY,
 * drags go only to the children, and a downward drag pulls the layout back only while the inner
 * view watched by ScrollHelper is at its top. On release, a Scroller fling runs on in
 * computeScroll, and an upward fling that reaches maxScrollY hands its remaining speed to that
 * inner view. Every move passes through the clamping scrollTo, which records scrollOffset and
 * reports to the ScrollListener.
 */
package com.lannolio.live.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

//一个对两个子视图进行滚动的布局！

public class SafeScrollView extends LinearLayout {
    //松手时手指向上滑动（速度不为正）
    private static final int SCROLL_STATE_FLING_UP = 1;
    //松手时手指向下滑动（速度为正）
    private static final int SCROLL_STATE_FLING_DOWN = 2;

    //这里只使用前两个子视图！
    private View headerView, contentView;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * Scroller position at the previous frame, used to turn absolute fling positions into
     * per-frame steps.
     */
    private int lastScrollY;
    private float downX, downY;
    private int touchSlop;
    private int maxFlingVelocity;
    private int headerHeight;
    private boolean ignoreTouch;
    private float lastY;
    private ScrollListener scrollListener;
    private int scrollState;
    private ScrollHelper scrollHelper;
    private int sdkVersion;
    private boolean reachedEnd, verticalDrag;
    /**
     * Last clamped Y given to scrollTo; isAtBottom compares it with maxScrollY.
     */
    private int scrollOffset;
    /**
     * minScrollY is 0, so the layout never scrolls above its unscrolled position.
     */
    private int topOffset = 0, maxScrollY = 0, minScrollY = 0;

    public interface ScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public void setViewRes(int[] viewRes) {
    }

    public SafeScrollView(Context context) {
        this(context, null);
    }

    public SafeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scroller = new Scroller(context);
        scrollHelper = new ScrollHelper();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With fewer than two children the plain LinearLayout measure runs, and maxScrollY keeps
        // its previous value.
        if (getChildCount() < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        headerView = getChildAt(0);
        contentView = getChildAt(1);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The header gets an unspecified height so it reports its full natural height, while the
        // content is capped at this layout's height.
        measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
        measureChildWithMargins(contentView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST), 0);

        int contentViewHeight = contentView.getMeasuredHeight();
        headerHeight = headerView.getMeasuredHeight();
        // Range is how far header plus content exceed the height less topOffset: with height 1000,
        // header 400, content 1000 and topOffset 100, 400+1000-100-1000 gives 300.
        maxScrollY = heightSize > contentViewHeight + headerHeight ? 0 : Math.max(0, contentViewHeight + headerHeight - topOffset - heightSize);
        // Takes exactly the offered height, whatever its mode, rather than the children's total.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
    }

    //主要的滑动响应：纵向拖动时由本布局滚动，事件始终继续分发给子视图！
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currentX = event.getX(), currentY = event.getY(), deltaX = Math.abs(currentX - downX), deltaY = Math.abs(currentY - downY);
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ignoreTouch = false;
                verticalDrag = false;
                downX = currentX;
                lastY = downY = currentY;
                // reachedEnd lets a later downward fling move the layout even while the inner view
                // is not at its top.
                updateAtEnd((int) downY, headerHeight, getScrollY());
                // A new touch stops any running fling.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch) {
                    // Positive when the finger moves up, which scrolls the layout toward
                    // maxScrollY.
                    float deltaY2 = lastY - currentY;
                    lastY = currentY;
                    // A drag turns vertical once its total movement from the down point is more
                    // vertical than horizontal and exceeds the touch slop. It then stays vertical
                    // until the next down.
                    if (verticalDrag || deltaX < deltaY && deltaY > touchSlop) {
                        verticalDrag = true;
                    }
                    // Called on every move, but scrollByDelta only moves the layout for a vertical
                    // drag; otherwise it just stops the fling.
                    scrollByDelta(deltaY2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalDrag) {
                    // Pixels per second, capped at the system's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yVelocity = velocityTracker.getYVelocity();
                    scrollState = yVelocity > 0 ? SCROLL_STATE_FLING_DOWN : SCROLL_STATE_FLING_UP;
                    // Velocity is negated because scroll Y grows as the finger moves up. The
                    // bounds are effectively unlimited, since scrollTo clamps every frame.
                    scroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    lastScrollY = getScrollY();
                    invalidate();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
        }
        // Children always receive the event too, and returning true keeps the rest of the gesture
        // coming to this layout.
        super.dispatchTouchEvent(event);
        return true;
    }

    public int getMaxY() {
        return maxScrollY;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean scrollByDelta(float deltaY) {
        boolean consumed = false;
        if (verticalDrag) {
            // The layout takes the step while short of maxScrollY in either direction, or at
            // maxScrollY when moving down with the inner view already at its top.
            if (!isAtBottom() || scrollHelper.isAtTop() && deltaY < 0) {
                consumed = true;
            }
        }

        if (consumed) {
            // Upward steps gain one pixel and downward ones truncate toward zero: 4.6 scrolls by
            // 5, and -4.6 scrolls by -4.
            scrollBy(0, (int) (deltaY < 0 ? deltaY : Math.abs(deltaY) + 1));
            invalidate();
        } else {
            scroller.abortAnimation();
        }
        return consumed;
    }

    private int diff(int originalDiff, int scrollY) {
        return originalDiff - scrollY;
    }

    private void updateAtEnd(int touchY, int headerHeight, int scrollY) {
        // Checks whether the touch, in content coordinates, lies within the header: scrollY 100
        // plus touch Y 250 is 350, which is within a 400 header.
        reachedEnd = (scrollY + touchY) <= headerHeight;
    }

    /**
     * 惯性滚动：向上滑到最大位置后，把剩余速度交给内部可滚动视图。
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int scrollY = scroller.getCurrY();
            if (scrollState == SCROLL_STATE_FLING_UP) {
                // Once an upward fling has pushed the layout to maxScrollY, the rest of the fling
                // goes to the inner view.
                if (getScrollY() == maxScrollY) {
                    // restY is the distance still planned and duration the milliseconds still
                    // left.
                    int restY = diff(scroller.getFinalY(), scrollY);
                    int duration = diff(scroller.getDuration(), scroller.timePassed());
                    int velocity = computeFlingVelocity(restY, duration);
                    //这里开始调用内部列表的滑动！
                    scrollHelper.fling(velocity, restY, duration);
                    //停止自身的滚动动画！
                    scroller.abortAnimation();
                    return;
                } else {
                    scrollTo(0, scrollY);
                    invalidate();
                }
            } else if (scrollHelper.isAtTop() || reachedEnd) {
                // Downward flings move the layout by the step since the last frame and stop when
                // it is back at minScrollY.
                int dy = scrollY - lastScrollY;
                scrollTo(0, getScrollY() + dy);
                if (scrollOffset <= minScrollY) {
                    scroller.abortAnimation();
                    return;
                } else {
                    invalidate();
                }
            } else {
                // The Scroller keeps running without moving the layout, so later frames can still
                // move it once the inner view reaches its top.
                invalidate();
            }
            lastScrollY = scrollY;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        int oldY = getScrollY();
        int newY = y + oldY;
        // Clamps before delegating: at scrollY 290 with maxScrollY 300, a step of 25 becomes 10.
        if (newY >= maxScrollY) {
            newY = maxScrollY;
        } else if (newY <= minScrollY) {
            newY = minScrollY;
        }
        // View.scrollBy routes through scrollTo, so the override below still updates scrollOffset
        // and the listener.
        super.scrollBy(x, newY - oldY);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= minScrollY) {
            y = minScrollY;
        }
        // Set before the listener runs, so isAtBottom is already current inside onScroll.
        scrollOffset = y;

        if (scrollListener != null) {
            scrollListener.onScroll(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    //计算列表的惯性滚动的速度！
    @SuppressLint("NewApi")
    private int computeFlingVelocity(int restY, int duration) {
        if (scroller == null) {
            return 0;
        }
        int velocity;
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // From API 14 on, the Scroller's current speed is used; earlier versions estimate it
            // as the remaining distance over the remaining milliseconds.
            velocity = (int) scroller.getCurrVelocity();
        } else {
            velocity = Math.round(restY * 1f / duration);
        }
        return velocity;
    }

    //确定是否已经滚动到底！
    public boolean isAtBottom() {
        return scrollOffset == maxScrollY;
    }

    /// 这里给当前滚动列表赋值！
    public void setCurrentScrollableContainer(ScrollHelper.ScrollableContainer scrollableContainer) {
        // Without a container, isAtTop is false, so once the layout reaches maxScrollY it cannot
        // be dragged back down.
        scrollHelper.setContainer(scrollableContainer);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Takes effect the next time onMeasure recomputes maxScrollY.
     */
    public void setTopOffset(int px) {
        this.topOffset = px;
    }
}
