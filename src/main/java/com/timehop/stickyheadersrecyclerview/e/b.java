/*
 * Builds, measures, lays out and caches header views for a RecyclerView, keyed by a long that
 * stickyAdapter returns for each position. On each call, a looks in the cache first. On a miss it
 * takes a ViewHolder from the adapter, binds it, sizes the view to the parent along the list's
 * orientation and stores it. Later calls that produce the same key return that exact view without
 * binding it again.
 */
package com.timehop.stickyheadersrecyclerview.e;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class b implements a_2 {

    private final com.timehop.stickyheadersrecyclerview.b stickyAdapter;
    private final com.timehop.stickyheadersrecyclerview.h.b orientationProvider;
    /**
     * Entries are never removed in this class, so a cached view keeps whatever it was first bound
     * with for as long as this object lives.
     */
    private final LongSparseArray<View> headerCache = new LongSparseArray<>();

    public b(com.timehop.stickyheadersrecyclerview.b stickyAdapter,
            com.timehop.stickyheadersrecyclerview.h.b orientationProvider) {
        this.stickyAdapter = stickyAdapter;
        this.orientationProvider = orientationProvider;
    }

    /**
     * Creates (and caches) the header view from the sticky header adapter
     */
    @Override
    public View a(RecyclerView parent, int position) {
        long headerId = stickyAdapter.a(position);
        View headerView = headerCache.get(headerId);

        if (headerView == null) {
            RecyclerView.ViewHolder viewHolder = stickyAdapter.a(parent);
            //noinspection unchecked
            stickyAdapter.a(viewHolder, position);
            headerView = viewHolder.itemView;

            // if there are no ViewGroup.LayoutParams, add simply wrap_content default.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            int widthSpec;
            int heightSpec;
            // On VERTICAL the width is fixed to the parent's and the height is left open;
            // otherwise it is the reverse, so the header fills the cross axis and sizes itself
            // along the scroll axis.
            if (orientationProvider.a(parent) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.EXACTLY);
            }

            // getChildMeasureSpec subtracts the padding. With a parent 1080 wide and 24 padding on
            // each side, a MATCH_PARENT header gets EXACTLY 1032, while a WRAP_CONTENT one gets
            // AT_MOST 1032.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // Calling layout at (0,0) gives the detached view its measured bounds so it can be
            // drawn without being added to the parent.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            // Cache the view using the header id as the key
            headerCache.put(headerId, headerView);
        }

        return headerView;
    }

}
