// Stand-in for youth banner's Banner (com.youth.banner): pages from a BannerAdapter in a ViewPager2, turned every few seconds, with an indicator.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

public class Banner<T, BA extends BannerAdapter> extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final ViewPager2 viewPager2;
    private BA adapter;
    private Indicator indicator;
    private int indicatorGravity = 1;
    private boolean autoLoop = true;
    private long loopTime = 3000;
    private boolean intercept = true;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshIndicator();
            start();
        }
    };

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1 && autoLoop) {
                // From the last page it goes back to page 0 with a smooth scroll across all pages
                // (count 3: page 2 gives 3 % 3 = 0); the library, in its default infinite loop,
                // keeps moving forward onto an added copy of the first page.
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count, true);
                postDelayed(this, loopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null) {
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
            }
        });
    }

    public Banner setAdapter(BA adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(0, false);
        refreshIndicator();
        start();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public Banner setCurrentItem(int position) {
        viewPager2.setCurrentItem(position, false);
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        View view = indicator.getIndicatorView();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                gravityOf(indicatorGravity)));
        refreshIndicator();
        return this;
    }

    /** 0 left, 1 center, 2 right; the indicator sits at the bottom. */
    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        if (indicator != null) {
            View view = indicator.getIndicatorView();
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.gravity = gravityOf(gravity);
            view.setLayoutParams(lp);
        }
        return this;
    }

    private static int gravityOf(int g) {
        int horizontal = g == 0 ? Gravity.START : g == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        return Gravity.BOTTOM | horizontal;
    }

    public Banner setOrientation(int orientation) {
        viewPager2.setOrientation(orientation == VERTICAL ? ViewPager2.ORIENTATION_VERTICAL
                : ViewPager2.ORIENTATION_HORIZONTAL);
        return this;
    }

    /** Whether the banner keeps touch events from its parents while being dragged. */
    public Banner setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public Banner setUserInputEnabled(boolean enabled) {
        viewPager2.setUserInputEnabled(enabled);
        return this;
    }

    public Banner isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (!autoLoop) stop();
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setOnBannerListener(OnBannerListener<T> listener) {
        if (adapter != null) adapter.setOnBannerListener(listener);
        return this;
    }

    public Banner start() {
        removeCallbacks(loopTask);
        if (autoLoop && getRealCount() > 1) {
            postDelayed(loopTask, loopTime);
        }
        return this;
    }

    public Banner stop() {
        removeCallbacks(loopTask);
        return this;
    }

    private void refreshIndicator() {
        if (indicator != null) {
            indicator.onPageChanged(getRealCount(), adapter == null ? 0 : adapter.getRealPosition(getCurrentItem()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Claims every move while intercept is set, whatever its length or direction, and touches
        // never pause the loop; the library's banner first weighs the drag against the touch slop
        // and orientation, and stops the loop on a down until the up.
        if (intercept && ev.getActionMasked() == android.view.MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
