/*
 * Turns a single tap on a RecyclerView row into an onItemClick call with that row's view and
 * adapter position. Every touch event passes through the intercept step, which finds the child
 * under the finger and feeds the event to a GestureDetector. The callback fires only when the
 * detector confirms a single tap, and the event is never intercepted, so the rows still receive
 * it.
 */
package com.vellador.xxm.ui.user.visitor.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports which row of a list was tapped, without taking the touch from the row's own views. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes onTouchEvent report the up event of a tap as
        // handled, which is the signal the intercept check waits for.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The row is found before the detector sees the event; a touch on empty space between rows
        // never reaches the detector, because the && check stops first.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that is
            // being removed or after the adapter changed, so the callback can receive -1.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
