// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (recyclerview): items in a fixed number of spans.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays out items in spanCount spans, never fewer than one, where an item takes one span unless its
 * StaggeredGridLayoutManager.LayoutParams are marked full span, in which case it takes all of
 * them.
 */
public class StaggeredGridLayoutManager extends RowLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean fullSpan;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }

        public boolean isFullSpan() {
            return fullSpan;
        }
    }

    private int spanCount;
    private int gapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.orientation = orientation;
        setSpanCount(spanCount);
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.orientation = RecyclerView.intAttr(attrs, "orientation", VERTICAL);
        this.reverseLayout = RecyclerView.intAttr(attrs, "reverseLayout", 0) == 1;
        setSpanCount(Math.max(1, RecyclerView.intAttr(attrs, "spanCount", 1)));
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        invalidateRows();
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    /**
     * This stub only stores the value, while the library also rejects values other than the two
     * GAP_HANDLING constants with an IllegalArgumentException and requests a new layout.
     */
    public void setGapStrategy(int gapStrategy) {
        this.gapStrategy = gapStrategy;
    }

    public int getGapStrategy() {
        return gapStrategy;
    }

    public void invalidateSpanAssignments() {
        invalidateRows();
        requestLayout();
    }

    @Override
    int spanCountInternal() {
        return spanCount;
    }

    @Override
    int spanSizeOf(int position) {
        RecyclerView.ViewHolder h = recyclerView == null ? null : recyclerView.obtainHolder(position);
        if (h != null && h.itemView.getLayoutParams() instanceof LayoutParams && ((LayoutParams) h.itemView.getLayoutParams()).fullSpan) {
            return spanCount;
        }
        return 1;
    }

    private int[] fillSpans(int[] into, int base) {
        if (into == null || into.length < spanCount) into = new int[spanCount];
        for (int i = 0; i < spanCount; i++) into[i] = base;
        return into;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL ? new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }
}
