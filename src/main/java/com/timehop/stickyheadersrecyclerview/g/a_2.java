package com.timehop.stickyheadersrecyclerview.g;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.orientation.b;

public class a_2 {

    private final b orientationProvider;
    private final com.timehop.stickyheadersrecyclerview.f.a_2 boundsHelper;

    private final Rect tempRect = new Rect();

    public a_2(b orientationProvider) {
        this(orientationProvider, new com.timehop.stickyheadersrecyclerview.f.a_2());
    }

    private a_2(b orientationProvider, com.timehop.stickyheadersrecyclerview.f.a_2 boundsHelper) {
        this.orientationProvider = orientationProvider;
        this.boundsHelper = boundsHelper;
    }

    /**
     * Draws a given header view onto the canvas
     *
     * @param parent     the recycler view being drawn
     * @param canvas     canvas being drawn onto
     * @param header     the header view to draw
     * @param offset     position at which the header is drawn
     */
    public void a(RecyclerView parent, Canvas canvas, View header, Rect offset) {
        // save and restore stop the clip and translation from affecting whatever is drawn on this
        // canvas afterwards.
        canvas.save();

        // The clip is applied before translating, so tempRect is in parent coordinates. tempRect
        // is reused on every call.
        if (parent.getLayoutManager().getClipToPadding()) {
            calculateHeaderBounds(tempRect, parent, header);
            canvas.clipRect(tempRect);
        }
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);

        canvas.restore();
    }


    // Computes the clip bounds of the header inside the parent's padding
    private void calculateHeaderBounds(Rect bounds, RecyclerView recyclerView, View header) {
        boundsHelper.a(bounds, header);

        // set replaces all four sides. Only bounds.right (vertical) or bounds.bottom (horizontal)
        // from boundsHelper.a is kept. Example, vertical, 1080x1920 with padding 16 on each side:
        // (16, 16, 1064 - bounds.right, 1904).
        if (orientationProvider.a(recyclerView) == RecyclerView.VERTICAL) {
            bounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight() - bounds.right,
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            bounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight(),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom() - bounds.bottom);
        }
    }

}
