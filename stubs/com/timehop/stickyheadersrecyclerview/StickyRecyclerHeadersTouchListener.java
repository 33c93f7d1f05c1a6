// Stand-in for timehop's StickyRecyclerHeadersTouchListener (com.timehop.stickyheadersrecyclerview): reports taps on the drawn section headers.
package com.timehop.stickyheadersrecyclerview;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    private final RecyclerView recyclerView;
    private final StickyRecyclerHeadersDecoration decoration;
    private OnHeaderClickListener listener;
    private int downPosition = -1;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (listener == null) return false;
        int position = decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = position;
            // Never claims the down, unlike the library, which claims one that lands on a header.
            return false;
        }
        // Any up over the same header counts, however far the touch moved; the library uses a tap
        // detector.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && position != -1 && position == downPosition) {
            View header = decoration.getHeaderView(recyclerView, position);
            long headerId = decoration.getAdapter().getHeaderId(position);
            listener.onHeaderClick(header, position, headerId);
            recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
            header.onTouchEvent(e);
            downPosition = -1;
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
