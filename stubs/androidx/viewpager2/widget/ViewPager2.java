// Stand-in for androidx.viewpager2.widget.ViewPager2 (viewpager2): pages of a RecyclerView adapter, one page per screen, with page callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;
    private PageTransformer pageTransformer;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            clampCurrent();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            clampCurrent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            clampCurrent();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(android.view.MotionEvent e) {
                return userInputEnabled && super.onInterceptTouchEvent(e);
            }

            @Override
            public boolean onTouchEvent(android.view.MotionEvent e) {
                return userInputEnabled && super.onTouchEvent(e);
            }
        };
        recyclerView.setId(View.generateViewId());
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                for (OnPageChangeCallback cb : new ArrayList<>(callbacks)) cb.onPageScrollStateChanged(newState);
                // Pages snap only once scrolling stops, by jumping to whichever page shows more
                // than half of itself; ViewPager2 instead settles onto a page with an animated
                // snap.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) snapToNearest();
            }
        });
        addView(recyclerView);
    }

    private void snapToNearest() {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return;
        View v = layoutManager.findViewByPosition(first);
        int target = first;
        if (v != null) {
            int size = layoutManager.getOrientation() == ORIENTATION_HORIZONTAL ? v.getWidth() : v.getHeight();
            int start = layoutManager.getOrientation() == ORIENTATION_HORIZONTAL ? v.getLeft() : v.getTop();
            if (size > 0 && -start > size / 2) target = first + 1;
        }
        setCurrentItem(target, false);
    }

    private void clampCurrent() {
        RecyclerView.Adapter a = getAdapter();
        if (a == null) return;
        int count = a.getItemCount();
        if (count == 0) return;
        if (currentItem >= count) setCurrentItem(count - 1, false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            if (adapter.getItemCount() > 0) {
                for (OnPageChangeCallback cb : new ArrayList<>(callbacks)) cb.onPageSelected(0);
            }
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll argument is ignored and the page always jumps at once, unlike ViewPager2,
     * which animates the move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter a = getAdapter();
        if (a == null || a.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, a.getItemCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        layoutManager.scrollToPositionWithOffset(item, 0);
        // onPageScrolled fires only here, once, with a zero offset, whereas ViewPager2 reports it
        // continuously while a page is dragged or settles.
        for (OnPageChangeCallback cb : new ArrayList<>(callbacks)) cb.onPageScrolled(item, 0f, 0);
        if (changed) {
            for (OnPageChangeCallback cb : new ArrayList<>(callbacks)) cb.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getScrollState() {
        return recyclerView.getScrollState();
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return layoutManager.getOrientation();
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    /**
     * The limit is only stored and changes no layout, unlike ViewPager2, which keeps that many
     * pages laid out on each side of the current one.
     */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        offscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /**
     * The transformer runs only from requestTransform and onLayout, not on every scroll step as in
     * ViewPager2.
     */
    public void setPageTransformer(PageTransformer transformer) {
        pageTransformer = transformer;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void requestTransform() {
        if (pageTransformer == null) return;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View page = recyclerView.getChildAt(i);
            int size = getOrientation() == ORIENTATION_HORIZONTAL ? page.getWidth() : page.getHeight();
            int start = getOrientation() == ORIENTATION_HORIZONTAL ? page.getLeft() : page.getTop();
            pageTransformer.transformPage(page, size == 0 ? 0 : (float) start / size);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec);
        int w = recyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (changed && getAdapter() != null) layoutManager.scrollToPositionWithOffset(currentItem, 0);
        requestTransform();
    }
}
