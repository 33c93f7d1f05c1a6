/*
 * Reads the orientation and the reverse-layout flag from a RecyclerView's LinearLayoutManager.
 * Both methods refuse any other layout manager with an IllegalStateException before casting.
 */
package com.timehop.stickyheadersrecyclerview.h;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class a_2 implements b {

    @Override
    public int a(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        ensureLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean b(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        ensureLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    /**
     * This also throws when no layout manager is set, because instanceof is false for null. That
     * keeps the casts in both methods from failing with a ClassCastException or
     * NullPointerException.
     */
    private void ensureLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
