/*
 * Lets a GridLayoutAnimationController animate the children of a RecyclerView laid out by a
 * GridLayoutManager or StaggeredGridLayoutManager. It fills each child's grid animation parameters
 * from the layout manager's span count. With no adapter, or with any other layout manager, it uses
 * the default ViewGroup behavior.
 */
package com.vellador.xxm.room.egg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridRecyclerView extends RecyclerView {

    public StaggeredGridRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child,
                                                   ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        // GridLayoutAnimationController needs a row and column for each child, so the grid values
        // are computed only when the layout manager has spans and an adapter is set.
        if (getAdapter() != null &&
                (layoutManager instanceof GridLayoutManager ||
                        layoutManager instanceof StaggeredGridLayoutManager)) {
            GridLayoutAnimationController.AnimationParameters animationParams
                    = (GridLayoutAnimationController.AnimationParameters)
                    params.layoutAnimationParameters;
            // An existing parameters object is reused, and a new one is created only on a child's
            // first layout pass.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            // The guard above ensures one of the two branches runs, so -1 is always replaced by
            // the span count.
            int columnsCount = -1;
            if (layoutManager instanceof GridLayoutManager) {
                columnsCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                columnsCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columnsCount;
            // This is integer division rounded up, so 9 children over 3 columns gives 3 rows and
            // 10 children give 4 rows.
            animationParams.rowsCount = (count + columnsCount - 1) / columnsCount;

            // Positions are counted from the last child backwards
            final int invertedIndex = count - 1 - index;
            // With 10 children over 3 columns, index 9 gives inverted 0, so column 2 and row 3;
            // index 0 gives inverted 9, so column 2 and row 0. The short row therefore lands at
            // the top.
            animationParams.column = columnsCount - 1 - (invertedIndex % columnsCount);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columnsCount;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

    public StaggeredGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
