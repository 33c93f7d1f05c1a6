// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (recyclerview): scrolls the target position into view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    private final Context context;

    public LinearSmoothScroller(Context context) {
        this.context = context;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    /**
     * Always SNAP_TO_ANY here, while the library snaps to start or end by the sign of the vector
     * toward the target.
     */
    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    int snapPreference() {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm != null && lm.canScrollHorizontally()) return getHorizontalSnapPreference();
        return getVerticalSnapPreference();
    }
}
