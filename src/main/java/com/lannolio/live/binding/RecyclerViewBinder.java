/*
 * Static helpers that attach a ListAdapter to a RecyclerView and feed it data, clear its shown
 * rows, and tune its item animator. bindAdapter does one-time setup only while the view has no
 * adapter. That setup swaps the layout manager for a fresh one of the same kind, span count and
 * orientation, attaches the adapter and registers a scroll-on-insert observer. Every call, first
 * or later, then submits the list.
 */
package com.lannolio.live.binding;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

public class RecyclerViewBinder {

    /**
     * Sets the adapter of the target {@link RecyclerView} on first use and submits
     * the item data to it through {@link ListAdapter#submitList(List)}.
     *
     * @param recyclerView The target {@link RecyclerView} to setAdapter.
     * @param list         Target {@link List} to submit to the adapter.
     */
    public static void bindAdapter(RecyclerView recyclerView, ListAdapter adapter, List list, boolean scrollToTop, boolean scrollToBottom) {

        // A null view or null list makes the whole call a no-op, including the submit.
        if (recyclerView == null || list == null) {
            return;
        }

        // Setup runs only while no adapter is attached, so scroll flags from later calls are never
        // seen by the observer. Later calls submit to the adapter passed in, which is the shown
        // one only if it is the same instance.
        if (recyclerView.getAdapter() == null) {
            if (recyclerView.getLayoutManager() != null) {
                // GridLayoutManager is tested before LinearLayoutManager because it extends it;
                // swapping the order would turn a grid into a single-column list.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    int orientation = ((GridLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    // The rebuilt manager uses reverseLayout false, so any reverse setting on the
                    // old one is dropped.
                    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, false));
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
                } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    int spanCount = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    int orientation = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
                }
            }
            recyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // scrollToTop wins when both flags are true.
                    if (scrollToTop) {
                        recyclerView.scrollToPosition(0);
                    } else if (scrollToBottom) {
                        // Goes to the last item, e.g. index 9 once the adapter holds 10 items.
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }
            });
        }
        // ListAdapter diffs the new list against the old one, and only inserted ranges reach the
        // observer's scroll.
        adapter.submitList(list);
    }

    /**
     * Acts only when reset is true and an adapter is attached; dropping child views and then
     * notifying makes every row rebind from the adapter's current data.
     */
    public static void resetAdapter(RecyclerView recyclerView, boolean reset) {
        if (reset && recyclerView != null && recyclerView.getAdapter() != null) {
            if (recyclerView.getChildCount() > 0) {
                recyclerView.removeAllViews();
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only true changes the animator: adds take 500 ms, all else is instant, and changed rows
     * rebind without a crossfade; false leaves the animator as it is.
     */
    public static void configureItemAnimator(RecyclerView recyclerView, boolean anim) {
        if (anim) {
            recyclerView.getItemAnimator().setAddDuration(500);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

}
