// Stand-in for androidx.viewpager.widget.ViewPager (viewpager): shows one page of a PagerAdapter at a time, keeping neighbours within the offscreen limit.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one adapter page at a time and keeps pages within offscreenPageLimit of the current one
 * instantiated. It places each page by its index offset from the current page rather than by
 * scrolling.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        int position;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private boolean scrollEnabled = true;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
    private OnPageChangeListener legacyListener;
    private PageTransformer pageTransformer;
    private boolean populating;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(null);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) adapter.destroyItem(this, ii.position, ii.object);
            adapter.finishUpdate(this);
            items.clear();
            removeNonDecorViews();
            curItem = 0;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(adapterChangeListeners)) l.onAdapterChanged(this, old, newAdapter);
    }

    private void removeNonDecorViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
            if (!(lp instanceof LayoutParams) || !((LayoutParams) lp).isDecor) removeViewAt(i);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Pages change at once by relayout with no animation: smoothScroll is ignored here, whereas
     * the library animates the move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        if (item < 0) item = 0;
        else if (item >= adapter.getCount()) item = adapter.getCount() - 1;
        boolean changed = curItem != item;
        curItem = item;
        populate();
        if (changed || items.size() > 0) {
            if (changed) {
                for (OnPageChangeListener l : allListeners()) l.onPageSelected(item);
            }
            for (OnPageChangeListener l : allListeners()) l.onPageScrolled(item, 0f, 0);
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) limit = 1;
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public int getPageMargin() {
        return pageMargin;
    }

    /**
     * This stub ignores reverseDrawingOrder and pageLayerType and only calls the transformer from
     * onLayout with whole-page offsets, unlike the library, which reorders drawing, sets the layer
     * type and calls it on every scroll step.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer, int pageLayerType) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    private List<OnPageChangeListener> allListeners() {
        List<OnPageChangeListener> all = new ArrayList<>(listeners);
        if (legacyListener != null) all.add(legacyListener);
        return all;
    }

    /**
     * This switch affects only canScrollHorizontally in this stub.
     */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    void dataSetChanged() {
        if (adapter == null) return;
        int count = adapter.getCount();
        boolean changed = false;
        int newCur = curItem;
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
                changed = true;
                if (curItem == ii.position) newCur = Math.max(0, Math.min(curItem, count - 1));
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == curItem) newCur = newPos;
                ii.position = newPos;
                changed = true;
            }
        }
        adapter.finishUpdate(this);
        if (newCur >= count) newCur = Math.max(0, count - 1);
        boolean selectionChanged = newCur != curItem;
        curItem = newCur;
        populate();
        if (selectionChanged) {
            for (OnPageChangeListener l : allListeners()) l.onPageSelected(curItem);
        }
        if (changed) requestLayout();
    }

    /**
     * Unlike the library, nothing here ever calls onPageScrollStateChanged, so listeners never see
     * the dragging or settling states.
     */
    void populate() {
        if (adapter == null || populating) return;
        populating = true;
        try {
            adapter.startUpdate(this);
            int count = adapter.getCount();
            int start = Math.max(0, curItem - offscreenPageLimit);
            int end = Math.min(count - 1, curItem + offscreenPageLimit);
            for (int i = items.size() - 1; i >= 0; i--) {
                ItemInfo ii = items.get(i);
                if (ii.position < start || ii.position > end) {
                    items.remove(i);
                    adapter.destroyItem(this, ii.position, ii.object);
                }
            }
            for (int pos = start; pos <= end; pos++) {
                if (infoForPosition(pos) == null) {
                    ItemInfo ii = new ItemInfo();
                    ii.position = pos;
                    ii.object = adapter.instantiateItem(this, pos);
                    items.add(ii);
                }
            }
            ItemInfo cur = infoForPosition(curItem);
            adapter.setPrimaryItem(this, curItem, cur != null ? cur.object : null);
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
        requestLayout();
        invalidate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) if (adapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) params = generateLayoutParams(params);
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), hSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = maxChildHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            ItemInfo ii = adapter != null ? infoForChild(child) : null;
            int offset = ii == null ? 0 : (ii.position - curItem) * (childWidth + pageMargin);
            int left = getPaddingLeft() + offset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            if (pageTransformer != null && ii != null) pageTransformer.transformPage(child, ii.position - curItem);
        }
    }

    /**
     * This stub never intercepts, so touch drags never move between pages, unlike the library,
     * which takes over horizontal drags to page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The answer comes from the page index and the scroll switch, whereas the library checks its
     * scroll position against the first and last pages.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null || !scrollEnabled) return false;
        return direction < 0 ? curItem > 0 : curItem < adapter.getCount() - 1;
    }
}
