// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview): a vertical or horizontal list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RowLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private boolean smoothScrollbarEnabled = true;
    private boolean recycleChildrenOnDetach;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, RecyclerView.intAttr(attrs, "orientation", VERTICAL), RecyclerView.intAttr(attrs, "reverseLayout", 0) == 1);
        setStackFromEnd(RecyclerView.intAttr(attrs, "stackFromEnd", 0) == 1);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation:" + orientation);
        if (this.orientation == orientation) return;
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

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        smoothScrollbarEnabled = enabled;
    }

    public boolean isSmoothScrollbarEnabled() {
        return smoothScrollbarEnabled;
    }

    public void setRecycleChildrenOnDetach(boolean recycle) {
        // Only stored, since nothing in this class reads it, while the library recycles the
        // children when the list is detached from the window.
        recycleChildrenOnDetach = recycle;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}
