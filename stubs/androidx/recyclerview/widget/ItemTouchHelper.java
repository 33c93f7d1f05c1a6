// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (recyclerview): drags items of a RecyclerView after a long press and asks its Callback to move them.
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ACTION_STATE_SWIPE, swipeFlags) | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * 8);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /**
         * Never called in this stub, which has no swiping; the library calls it after an item is
         * swiped out in an allowed direction.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        /**
         * Picks the candidate whose four edges are nearest in sum, while the library picks, in the
         * direction of the drag, the target whose edge the dragged item has passed the farthest.
         */
        public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
            int right = curX + selected.itemView.getWidth();
            int bottom = curY + selected.itemView.getHeight();
            RecyclerView.ViewHolder winner = null;
            int best = -1;
            for (RecyclerView.ViewHolder t : dropTargets) {
                int score = Math.abs(t.itemView.getLeft() - curX) + Math.abs(t.itemView.getTop() - curY)
                        + Math.abs(t.itemView.getRight() - right) + Math.abs(t.itemView.getBottom() - bottom);
                if (winner == null || score < best) {
                    winner = t;
                    best = score;
                }
            }
            return winner;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /**
         * Empty in this stub, while the library's default scrolls the layout manager so the moved
         * item stays in view.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder selected;
    private float downX, downY;
    private GestureDetector detector;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (detector != null) detector.onTouchEvent(e);
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (detector != null) detector.onTouchEvent(e);
            if (selected == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    drag(e.getX() - downX, e.getY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release snaps the item back at once through clearView, while the library
                    // animates it to its place first.
                    select(null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) select(null);
        }
    };

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) return;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(this);
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.addItemDecoration(this);
            rv.addOnItemTouchListener(touchListener);
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    if (!callback.isLongPressDragEnabled()) return;
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) startDrag(recyclerView.getChildViewHolder(child));
                }
            });
        }
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        int flags = callback.getMovementFlags(recyclerView, holder);
        if ((flags >> (ACTION_STATE_DRAG * 8) & 0xff) == 0) return;
        select(holder);
    }

    private void select(RecyclerView.ViewHolder holder) {
        if (selected == holder) return;
        if (selected != null) callback.clearView(recyclerView, selected);
        selected = holder;
        callback.onSelectedChanged(holder, holder == null ? ACTION_STATE_IDLE : ACTION_STATE_DRAG);
    }

    private void drag(float dx, float dy) {
        View v = selected.itemView;
        v.setTranslationX(dx);
        v.setTranslationY(dy);
        int curX = (int) (v.getLeft() + dx);
        int curY = (int) (v.getTop() + dy);
        List<RecyclerView.ViewHolder> targets = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View c = recyclerView.getChildAt(i);
            if (c == v) continue;
            // Any overlap makes a child a candidate here; the library first requires the item to
            // have moved half its size and also auto-scrolls near the edges.
            if (curX + v.getWidth() > c.getLeft() && curX < c.getRight() && curY + v.getHeight() > c.getTop() && curY < c.getBottom()) {
                RecyclerView.ViewHolder t = recyclerView.getChildViewHolder(c);
                if (callback.canDropOver(recyclerView, selected, t)) targets.add(t);
            }
        }
        if (targets.isEmpty()) return;
        RecyclerView.ViewHolder target = callback.chooseDropTarget(selected, targets, curX, curY);
        if (target == null) return;
        int from = selected.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (callback.onMove(recyclerView, selected, target)) {
            callback.onMoved(recyclerView, selected, from, target, to, curX, curY);
            downX += target.itemView.getLeft() - v.getLeft();
            downY += target.itemView.getTop() - v.getTop();
        }
    }
}
