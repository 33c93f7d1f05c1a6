/*
 * Reserves and paints group headers over a RecyclerView using a StickyHeaderCallback.
 * getItemOffsets leaves groupHeight pixels above each row that starts a group. After the rows are
 * drawn, onDrawOver paints a background band and the group's header view into that space. With
 * sticky on, the topmost visible child also gets its group header at the top, pushed up as the
 * next group arrives. Instances come only from Builder, whose unset values are 0 or false.
 */
package com.vellador.xxm.ui.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the first row of each group room above it for the group's header and draws the header
 * there; with sticky on, the header of the top row's group stays pinned to the top.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderCallback callback;
    private int groupHeight;
    private boolean sticky;
    private final Paint background = new Paint();

    private StickyHeaderDecoration(Builder builder) {
        callback = builder.callback;
        groupHeight = builder.groupHeight;
        sticky = builder.sticky;
        background.setColor(builder.groupBackground);
    }

    /**
     * A row starts a group when it has a name and is either row 0 or differs from the previous
     * row's name. A null name, or position -1 (which RecyclerView reports for a child with no
     * adapter position), gives no header.
     */
    private boolean isFirstInGroup(int position) {
        if (position < 0) {
            return false;
        }
        String name = callback.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(callback.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top is offset: for rows named A, A, B, rows 0 and 2 get groupHeight above them.
        outRect.set(0, isFirstInGroup(position) ? groupHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean pinned = sticky && i == 0;
            if (!pinned && !isFirstInGroup(position)) {
                continue;
            }
            // The pinned band stays at the top unless its row starts lower: with groupHeight 40
            // and a child top of 25, the band spans 0 to 40.
            int bottom = pinned ? Math.max(groupHeight, child.getTop()) : child.getTop();
            // When the next row starts another group, the band's bottom is capped at the current
            // row's bottom. With groupHeight 40 and a row bottom at 30, it spans -10 to 30 and
            // slides up out of view.
            if (pinned && position + 1 < parent.getAdapter().getItemCount() && isFirstInGroup(position + 1)) {
                bottom = Math.min(bottom, child.getBottom());
            }
            drawHeader(c, position, left, bottom - groupHeight, right, bottom);
        }
    }

    private void drawHeader(Canvas c, int position, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, background);
        View header = callback.getGroupView(position);
        if (header == null) {
            return;
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        // Laid out from origin 0 and then translated onto the band, so the header draws within 0
        // to groupHeight in its own coordinates.
        header.layout(left, 0, right, groupHeight);
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final StickyHeaderCallback callback;
        private int groupHeight;
        private boolean sticky;
        private int groupBackground;

        private Builder(StickyHeaderCallback callback) {
            this.callback = callback;
        }

        public static Builder init(StickyHeaderCallback callback) {
            return new Builder(callback);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(this);
        }
    }
}
