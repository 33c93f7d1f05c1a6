// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview): creates, binds and lays out an adapter's items through its LayoutManager, following adapter notifications.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int TOUCH_SLOP_DEFAULT = 0;
    public static final int TOUCH_SLOP_PAGING = 1;

    static final Object FULL_UPDATE = new Object();

    // ---------------------------------------------------------------- adapter

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (hasObservers()) throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            holder.bindingAdapter = this;
            if (hasStableIds) holder.itemId = getItemId(position);
            List<Object> payloads = holder.payloads == null ? Collections.emptyList() : holder.payloads;
            holder.payloads = null;
            onBindViewHolder(holder, position, payloads);
            holder.bound = true;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof LayoutParams) ((LayoutParams) lp).viewHolder = holder;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (observers.contains(observer)) throw new IllegalStateException("Observer " + observer + " is already registered.");
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        private List<AdapterDataObserver> snapshot() {
            List<AdapterDataObserver> list = new ArrayList<>(observers);
            Collections.reverse(list);
            return list;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : snapshot()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    // ---------------------------------------------------------------- view holder

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        boolean bound;
        boolean needsRebind = true;
        boolean removed;
        int recyclableCount;
        List<Object> payloads;
        Adapter<?> bindingAdapter;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            // Returns the stored position even after notifyDataSetChanged or before binding, while
            // the library gives NO_POSITION for holders that are invalid, removed or unbound.
            return owner == null || removed ? NO_POSITION : position;
        }

        public final int getAbsoluteAdapterPosition() {
            return getBindingAdapterPosition();
        }

        /**
         * Gives NO_POSITION while the holder is flagged removed, while the library returns the
         * pre-layout or current position instead.
         */
        public final int getLayoutPosition() {
            return removed ? NO_POSITION : position;
        }

        @Deprecated
        public final int getPosition() {
            return position;
        }

        public final long getItemId() {
            return itemId;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return bindingAdapter;
        }

        public final void setIsRecyclable(boolean recyclable) {
            recyclableCount = recyclable ? Math.max(0, recyclableCount - 1) : recyclableCount + 1;
        }

        public final boolean isRecyclable() {
            return recyclableCount == 0;
        }

        void addPayload(Object payload) {
            if (payload == null || payload == FULL_UPDATE) {
                payloads = null;
                needsRebind = true;
                fullRebind = true;
                return;
            }
            if (!needsRebind || !fullRebind) {
                if (payloads == null) payloads = new ArrayList<>();
                payloads.add(payload);
            }
            needsRebind = true;
        }

        boolean fullRebind;

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + position + " type=" + itemViewType + "}";
        }
    }

    // ---------------------------------------------------------------- layout params

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder viewHolder;
        final Rect decorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewAdapterPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getBindingAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getLayoutPosition();
        }

        public int getAbsoluteAdapterPosition() {
            return getViewAdapterPosition();
        }

        public int getBindingAdapterPosition() {
            return getViewAdapterPosition();
        }

    }

    // ---------------------------------------------------------------- state, recycler, pool

    public static class State {
        int itemCount;
        int targetPosition = NO_POSITION;

        public int getItemCount() {
            return itemCount;
        }

        /**
         * Always false here, while the library returns true during the measure pass of
         * auto-measuring layout managers.
         */
        public boolean isMeasuring() {
            return false;
        }

    }

    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> scrap = new SparseArray<>();
        private final SparseArray<Integer> max = new SparseArray<>();

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = scrap.get(viewType);
            if (list == null || list.isEmpty()) return null;
            return list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder holder) {
            int type = holder.getItemViewType();
            ArrayList<ViewHolder> list = scrap.get(type);
            if (list == null) {
                list = new ArrayList<>();
                scrap.put(type, list);
            }
            Integer limit = max.get(type);
            if (list.size() >= (limit == null ? 5 : limit) || list.contains(holder)) return;
            holder.position = NO_POSITION;
            holder.needsRebind = true;
            holder.payloads = null;
            list.add(holder);
        }

        public void clear() {
            scrap.clear();
        }
    }

    public final class Recycler {

        public void clear() {
            // Empties the whole shared pool, while the library's Recycler.clear drops scrap and
            // moves cached views into the pool instead.
            getRecycledViewPool().clear();
        }

    }

    // ---------------------------------------------------------------- decorations, listeners, animator

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    public interface RecyclerListener {
        void onViewRecycled(ViewHolder holder);
    }

    public abstract static class ItemAnimator {
        private long addDuration = 120;
        private long removeDuration = 120;
        private long moveDuration = 250;
        private long changeDuration = 250;

        public long getAddDuration() {
            return addDuration;
        }

        public void setAddDuration(long d) {
            addDuration = d;
        }

        public long getRemoveDuration() {
            return removeDuration;
        }

        public void setRemoveDuration(long d) {
            removeDuration = d;
        }

        public long getMoveDuration() {
            return moveDuration;
        }

        public void setMoveDuration(long d) {
            moveDuration = d;
        }

        public long getChangeDuration() {
            return changeDuration;
        }

        public void setChangeDuration(long d) {
            changeDuration = d;
        }

        /**
         * Always false, and nothing is ever animated in this stub, while the library reports
         * whether item animations are pending or running.
         */
        public boolean isRunning() {
            return false;
        }

    }

    // ---------------------------------------------------------------- smooth scroller

    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;
        private boolean running;
        RecyclerView recyclerView;
        LayoutManager layoutManager;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        public boolean isRunning() {
            return running;
        }

        public LayoutManager getLayoutManager() {
            return layoutManager;
        }

        public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
            LayoutManager lm = getLayoutManager();
            if (lm instanceof ScrollVectorProvider) return ((ScrollVectorProvider) lm).computeScrollVectorForPosition(targetPosition);
            return null;
        }

        public int getChildCount() {
            return layoutManager == null ? 0 : layoutManager.getChildCount();
        }

        public View findViewByPosition(int position) {
            return layoutManager == null ? null : layoutManager.findViewByPosition(position);
        }

        protected void onStart() {
        }

        protected void onStop() {
        }

        int snapPreference() {
            return 0;
        }

        /**
         * The whole scroll happens inside this call: it jumps to the target, the scroll state
         * passes through SETTLING to IDLE, and onStart and onStop both run before returning. The
         * library animates over several frames.
         */
        void start(RecyclerView rv, LayoutManager lm) {
            recyclerView = rv;
            layoutManager = lm;
            if (targetPosition == NO_POSITION) return;
            running = true;
            onStart();
            rv.setScrollState(SCROLL_STATE_SETTLING);
            lm.scrollToPositionSnapped(targetPosition, snapPreference());
            running = false;
            onStop();
            rv.setScrollState(SCROLL_STATE_IDLE);
        }

        public final void stop() {
            // Only clears the running flag, while the library's stop also calls onStop and drops
            // the target position.
            running = false;
        }
    }

    public interface ScrollVectorProvider {
        android.graphics.PointF computeScrollVectorForPosition(int targetPosition);
    }

    // ---------------------------------------------------------------- layout manager

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        private boolean autoMeasure = true;
        private boolean itemPrefetch = true;
        private SmoothScroller smoothScroller;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) return new LayoutParams((LayoutParams) lp);
            if (lp instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) lp);
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void onLayoutCompleted(State state) {
        }

        public void onAdapterChanged(Adapter oldAdapter, Adapter newAdapter) {
        }

        public void scrollToPosition(int position) {
        }

        void scrollToPositionSnapped(int position, int snap) {
            scrollToPosition(position);
        }

        /**
         * The base class builds a LinearSmoothScroller here, while the library's base
         * implementation only logs an error and expects subclasses to override it.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (this.smoothScroller != null && this.smoothScroller != smoothScroller && this.smoothScroller.isRunning()) {
                this.smoothScroller.stop();
            }
            this.smoothScroller = smoothScroller;
            if (recyclerView != null) smoothScroller.start(recyclerView, this);
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.laidOut.size();
        }

        public View getChildAt(int index) {
            if (recyclerView == null || index < 0 || index >= recyclerView.laidOut.size()) return null;
            return recyclerView.laidOut.get(index).itemView;
        }

        public int getItemCount() {
            Adapter<?> a = recyclerView == null ? null : recyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getItemViewType(View view) {
            ViewHolder h = recyclerView == null ? null : recyclerView.getChildViewHolder(view);
            return h == null ? INVALID_TYPE : h.getItemViewType();
        }

        public View findViewByPosition(int position) {
            if (recyclerView == null) return null;
            for (ViewHolder h : recyclerView.laidOut) if (h.position == position) return h.itemView;
            return null;
        }

        public View findContainingItemView(View view) {
            return recyclerView == null ? null : recyclerView.findContainingItemView(view);
        }

        public int getWidth() {
            return recyclerView == null ? 0 : recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView == null ? 0 : recyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        public boolean isAttachedToWindow() {
            return recyclerView != null && recyclerView.isAttachedToWindow();
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        /**
         * Recycles every holder into the pool and clears the children, while the library removes
         * the views without recycling them.
         */
        public void removeAllViews() {
            if (recyclerView != null) recyclerView.recycleAll();
        }

        public boolean getClipToPadding() {
            return recyclerView != null && recyclerView.getClipToPadding();
        }

        // The layout pass: implemented by the concrete managers.
        void layoutItems(boolean measureOnly) {
        }

        int contentHeightForMeasure(int widthSpec, int heightSpec) {
            return 0;
        }

        int contentWidthForMeasure(int widthSpec, int heightSpec) {
            return 0;
        }

        int scrollByInternal(int dx, int dy) {
            return 0;
        }

        int computeScrollOffset(boolean vertical) {
            return 0;
        }

        int computeScrollRange(boolean vertical) {
            return 0;
        }

        void onItemsInserted(int positionStart, int count) {
        }

        void onItemsRemoved(int positionStart, int count) {
        }
    }

    // ---------------------------------------------------------------- the view

    private Adapter adapter;
    private LayoutManager layout;
    private final Map<Integer, ViewHolder> attached = new HashMap<>();
    final List<ViewHolder> laidOut = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener legacyScrollListener;
    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> childAttachListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private RecycledViewPool pool;
    private ItemAnimator itemAnimator = new DefaultItemAnimator();
    private OnFlingListener flingListener;
    private RecyclerListener recyclerListener;
    final State state = new State();
    final Recycler recycler = new Recycler();
    private boolean hasFixedSize;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean binding;
    private boolean layoutSuppressed;
    private boolean dataSetChanged;
    private boolean inLayout;
    private float lastTouchX, lastTouchY, downX, downY;
    private boolean dragging;
    private final int touchSlop;
    private final Rect tmpRect = new Rect();

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataSetChanged = true;
            for (ViewHolder h : attached.values()) h.addPayload(FULL_UPDATE);
            requestLayoutOrRun();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder h : attached.values()) {
                if (h.position >= positionStart && h.position < positionStart + itemCount) h.addPayload(payload == null ? FULL_UPDATE : payload);
            }
            requestLayoutOrRun();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            shift(positionStart, itemCount);
            if (layout != null) layout.onItemsInserted(positionStart, itemCount);
            requestLayoutOrRun();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            List<ViewHolder> gone = new ArrayList<>();
            for (ViewHolder h : attached.values()) {
                if (h.position >= positionStart && h.position < positionStart + itemCount) gone.add(h);
            }
            for (ViewHolder h : gone) {
                attached.remove(h.position);
                h.removed = true;
                detachHolder(h);
                h.removed = false;
                recycleHolder(h);
            }
            shift(positionStart + itemCount, -itemCount);
            if (layout != null) layout.onItemsRemoved(positionStart, itemCount);
            requestLayoutOrRun();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            Map<Integer, ViewHolder> moved = new HashMap<>();
            for (ViewHolder h : attached.values()) {
                int p = h.position;
                int np = p;
                if (p >= fromPosition && p < fromPosition + itemCount) {
                    np = toPosition + (p - fromPosition);
                } else if (fromPosition < toPosition && p >= fromPosition + itemCount && p < toPosition + itemCount) {
                    np = p - itemCount;
                } else if (toPosition < fromPosition && p >= toPosition && p < fromPosition) {
                    np = p + itemCount;
                }
                h.position = np;
                moved.put(np, h);
            }
            attached.clear();
            attached.putAll(moved);
            requestLayoutOrRun();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layoutManager".equals(attrs.getAttributeName(i))) {
                    createLayoutManager(context, attrs.getAttributeValue(i), attrs, defStyle);
                }
            }
        }
        setWillNotDraw(false);
        setClipToPadding(true);
        setFocusableInTouchMode(true);
    }

    private void createLayoutManager(Context context, String name, AttributeSet attrs, int defStyle) {
        if (name == null || name.trim().isEmpty()) return;
        name = name.trim();
        if (name.startsWith(".")) name = context.getPackageName() + name;
        else if (!name.contains(".")) name = RecyclerView.class.getPackage().getName() + "." + name;
        try {
            Class<? extends LayoutManager> cls = Class.forName(name, false, context.getClassLoader()).asSubclass(LayoutManager.class);
            LayoutManager lm;
            try {
                lm = cls.getConstructor(Context.class, AttributeSet.class, int.class, int.class).newInstance(context, attrs, defStyle, 0);
            } catch (NoSuchMethodException e) {
                lm = cls.getConstructor().newInstance();
            }
            setLayoutManager(lm);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException(attrs.getPositionDescription() + ": Unable to create LayoutManager " + name, e);
        }
    }

    static int intAttr(AttributeSet attrs, String name, int def) {
        if (attrs == null) return def;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) continue;
            String v = attrs.getAttributeValue(i);
            if ("vertical".equals(v)) return VERTICAL;
            if ("horizontal".equals(v)) return HORIZONTAL;
            if ("true".equals(v)) return 1;
            if ("false".equals(v)) return 0;
            try {
                return Integer.decode(v);
            } catch (NumberFormatException | NullPointerException e) {
                return attrs.getAttributeIntValue(i, def);
            }
        }
        return def;
    }

    private void shift(int from, int delta) {
        Map<Integer, ViewHolder> shifted = new HashMap<>();
        for (ViewHolder h : attached.values()) {
            if (h.position >= from) h.position += delta;
            shifted.put(h.position, h);
        }
        attached.clear();
        attached.putAll(shifted);
    }

    /**
     * DiffUtil tells its changes one at a time while the adapter already holds the new list: a layout in between would
     * bind rows that the later changes then shift, so the lists wait for the end of the dispatch.
     */
    static int dispatching;
    private static final Set<RecyclerView> waiting = new LinkedHashSet<>();

    static void endDispatch() {
        if (--dispatching > 0) return;
        List<RecyclerView> lists = new ArrayList<>(waiting);
        waiting.clear();
        for (RecyclerView list : lists) list.requestLayoutOrRun();
    }

    private void requestLayoutOrRun() {
        if (dispatching > 0) {
            waiting.add(this);
            return;
        }
        if (binding || inLayout) {
            post(this::requestLayout);
        } else {
            requestLayout();
        }
        if (getWidth() > 0 && getHeight() > 0 && !binding && !inLayout) {
            // lay out at once when already sized, as the real view does on its next frame
            runLayout();
        }
        invalidate();
    }

    public void setAdapter(Adapter adapter) {
        swapAdapter(adapter, true);
    }

    @SuppressWarnings("unchecked")
    public void swapAdapter(Adapter newAdapter, boolean removeAndRecycleExistingViews) {
        Adapter old = adapter;
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
            old.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        getRecycledViewPool().clear();
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(observer);
            newAdapter.onAttachedToRecyclerView(this);
        }
        if (layout != null) layout.onAdapterChanged(old, newAdapter);
        dataSetChanged = true;
        requestLayout();
        if (getWidth() > 0 && getHeight() > 0) runLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager == layout) return;
        recycleAll();
        if (layout != null) {
            if (isAttachedToWindow()) layout.onDetachedFromWindow(this, recycler);
            layout.recyclerView = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            if (layoutManager.recyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layoutManager + " is already attached to a RecyclerView");
            }
            layoutManager.recyclerView = this;
            if (isAttachedToWindow()) layoutManager.onAttachedToWindow(this);
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored, since nothing in this class reads it, whereas the library uses a fixed size
        // to skip a full requestLayout on item updates.
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public RecycledViewPool getRecycledViewPool() {
        if (pool == null) pool = new RecycledViewPool();
        return pool;
    }

    public void setRecyclerListener(RecyclerListener listener) {
        recyclerListener = listener;
    }

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) decorations.add(decor);
        else decorations.add(index, decor);
        invalidateItemDecorations();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        decorations.remove(decor);
        invalidateItemDecorations();
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        legacyScrollListener = listener;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.remove(listener);
        if (activeTouchListener == listener) activeTouchListener = null;
    }

    public int getScrollState() {
        return scrollState;
    }

    void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        if (legacyScrollListener != null) legacyScrollListener.onScrollStateChanged(this, newState);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (legacyScrollListener != null) legacyScrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void onScrolled(int dx, int dy) {
    }

    /**
     * Never called here, because setScrollState notifies only the listeners, while the library
     * also calls this method on each state change.
     */
    public void onScrollStateChanged(int state) {
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    public boolean isLayoutSuppressed() {
        return layoutSuppressed;
    }

    public boolean isAnimating() {
        return false;
    }

    public void scrollToPosition(int position) {
        if (layout == null) return;
        stopScroll();
        layout.scrollToPosition(position);
        awakenScrollBars();
    }

    public void smoothScrollToPosition(int position) {
        if (layout == null || layoutSuppressed) return;
        layout.smoothScrollToPosition(this, state, position);
    }

    /**
     * Jumps the full distance at once between SETTLING and IDLE, while the library animates the
     * scroll.
     */
    public void smoothScrollBy(int dx, int dy) {
        if (layout == null || layoutSuppressed) return;
        setScrollState(SCROLL_STATE_SETTLING);
        scrollByInternal(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null || layoutSuppressed) return;
        scrollByInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    boolean scrollByInternal(int dx, int dy) {
        if (layout == null) return false;
        ensureLaidOut();
        int consumedX = layout.canScrollHorizontally() ? layout.scrollByInternal(dx, 0) : 0;
        int consumedY = layout.canScrollVertically() ? layout.scrollByInternal(0, dy) : 0;
        if (consumedX != 0 || consumedY != 0) {
            dispatchOnScrolled(consumedX, consumedY);
            invalidate();
        }
        return consumedX != 0 || consumedY != 0;
    }

    public boolean fling(int velocityX, int velocityY) {
        if (layout == null) return false;
        if (!layout.canScrollHorizontally()) velocityX = 0;
        if (!layout.canScrollVertically()) velocityY = 0;
        if (velocityX == 0 && velocityY == 0) return false;
        if (flingListener != null && flingListener.onFling(velocityX, velocityY)) return true;
        setScrollState(SCROLL_STATE_SETTLING);
        // A fling scrolls by a quarter of the velocity at once; for example, velocityY 2000 moves
        // up to 500 pixels. The library applies its minimum and maximum fling velocities and
        // animates a decelerating scroll.
        scrollByInternal(velocityX / 4, velocityY / 4);
        setScrollState(SCROLL_STATE_IDLE);
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (layout == null || !layout.canScrollVertically()) return false;
        int offset = computeVerticalScrollOffset();
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range <= 0) return false;
        return direction < 0 ? offset > 0 : offset < range;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (layout == null || !layout.canScrollHorizontally()) return false;
        int offset = computeHorizontalScrollOffset();
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range <= 0) return false;
        return direction < 0 ? offset > 0 : offset < range;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return layout == null || !layout.canScrollVertically() ? 0 : layout.computeScrollOffset(true);
    }

    @Override
    public int computeVerticalScrollRange() {
        return layout == null || !layout.canScrollVertically() ? 0 : layout.computeScrollRange(true);
    }

    @Override
    public int computeVerticalScrollExtent() {
        return layout == null || !layout.canScrollVertically() ? 0 : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return layout == null || !layout.canScrollHorizontally() ? 0 : layout.computeScrollOffset(false);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return layout == null || !layout.canScrollHorizontally() ? 0 : layout.computeScrollRange(false);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return layout == null || !layout.canScrollHorizontally() ? 0 : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // ---------------------------------------------------------------- holders

    public ViewHolder getChildViewHolder(View child) {
        if (child == null) return null;
        if (child.getParent() != this && child.getParent() != null) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).viewHolder : null;
    }

    public View findContainingItemView(View view) {
        Object parent = view.getParent();
        while (parent != null && parent != this && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        return parent == this ? view : null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getBindingAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getLayoutPosition();
    }

    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Runs a pending layout first, while the library never lays out here and returns null
        // while a data-set change still awaits layout.
        ensureLaidOut();
        ViewHolder h = attached.get(position);
        return h != null && h.itemView.getParent() == this ? h : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        // Same lookup as by adapter position, while the library searches by layout position, which
        // can differ while adapter updates are pending.
        return findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    ViewHolder obtainHolder(int position) {
        ViewHolder h = attached.get(position);
        int type = adapter.getItemViewType(position);
        if (h != null && h.itemViewType != type) {
            attached.remove(position);
            detachHolder(h);
            recycleHolder(h);
            h = null;
        }
        if (h == null) {
            h = getRecycledViewPool().getRecycledView(type);
            if (h == null) {
                h = adapter.createViewHolder(this, type);
            }
            h.needsRebind = true;
            h.fullRebind = true;
            h.payloads = null;
            h.owner = this;
            h.position = position;
            attached.put(position, h);
        }
        ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
        if (!(lp instanceof LayoutParams)) {
            LayoutParams rlp = lp == null ? layoutOrDefault().generateDefaultLayoutParams() : layoutOrDefault().generateLayoutParams(lp);
            h.itemView.setLayoutParams(rlp);
            lp = rlp;
        }
        ((LayoutParams) lp).viewHolder = h;
        if (h.needsRebind || !h.bound) {
            boolean wasBinding = binding;
            binding = true;
            try {
                if (h.fullRebind) h.payloads = null;
                adapter.bindViewHolder(h, position);
            } finally {
                binding = wasBinding;
            }
            h.needsRebind = false;
            h.fullRebind = false;
        }
        return h;
    }

    private LayoutManager layoutOrDefault() {
        // Without a layout manager, a fresh LinearLayoutManager supplies layout params here, while
        // the library throws IllegalStateException in that case.
        return layout != null ? layout : new LinearLayoutManager(getContext());
    }

    void attachHolder(ViewHolder h, int indexHint) {
        if (h.itemView.getParent() == this) return;
        if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
        int index = Math.min(Math.max(indexHint, 0), getChildCount());
        addViewInLayout(h.itemView, index, h.itemView.getLayoutParams(), true);
        if (isAttachedToWindow()) dispatchChildAttached(h);
    }

    @SuppressWarnings("unchecked")
    private void dispatchChildAttached(ViewHolder h) {
        if (adapter != null) adapter.onViewAttachedToWindow(h);
        for (OnChildAttachStateChangeListener l : new ArrayList<>(childAttachListeners)) l.onChildViewAttachedToWindow(h.itemView);
    }

    @SuppressWarnings("unchecked")
    void detachHolder(ViewHolder h) {
        if (h.itemView.getParent() != this) return;
        if (isAttachedToWindow()) {
            if (adapter != null) adapter.onViewDetachedFromWindow(h);
            for (OnChildAttachStateChangeListener l : new ArrayList<>(childAttachListeners)) l.onChildViewDetachedFromWindow(h.itemView);
        }
        removeViewInLayout(h.itemView);
        laidOut.remove(h);
    }

    @SuppressWarnings("unchecked")
    void recycleHolder(ViewHolder h) {
        if (h.itemView.getParent() == this) detachHolder(h);
        attached.values().remove(h);
        if (!h.isRecyclable()) return;
        if (adapter != null && h.bound) adapter.onViewRecycled(h);
        if (recyclerListener != null) recyclerListener.onViewRecycled(h);
        h.bound = false;
        getRecycledViewPool().putRecycledView(h);
    }

    void recycleAll() {
        for (ViewHolder h : new ArrayList<>(attached.values())) recycleHolder(h);
        attached.clear();
        laidOut.clear();
        removeAllViewsInLayout();
    }

    /** Keeps exactly the given positions' holders as children, in position order, and returns them. */
    List<ViewHolder> fillPositions(List<Integer> positions) {
        List<ViewHolder> result = new ArrayList<>(positions.size());
        java.util.Set<Integer> wanted = new java.util.HashSet<>(positions);
        for (ViewHolder h : new ArrayList<>(attached.values())) {
            if (!wanted.contains(h.position)) recycleHolder(h);
        }
        for (Integer p : positions) result.add(obtainHolder(p));
        laidOut.clear();
        List<ViewHolder> sorted = new ArrayList<>(result);
        sorted.sort((a, b) -> Integer.compare(a.position, b.position));
        for (int i = 0; i < sorted.size(); i++) {
            ViewHolder h = sorted.get(i);
            if (h.itemView.getParent() != this) {
                attachHolder(h, i);
            } else if (indexOfChild(h.itemView) != i) {
                removeViewInLayout(h.itemView);
                addViewInLayout(h.itemView, Math.min(i, getChildCount()), h.itemView.getLayoutParams(), true);
            }
        }
        laidOut.addAll(sorted);
        return result;
    }

    Rect decorInsetsFor(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.decorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration d : decorations) {
            tmpRect.set(0, 0, 0, 0);
            d.getItemOffsets(tmpRect, child, this, state);
            insets.left += tmpRect.left;
            insets.top += tmpRect.top;
            insets.right += tmpRect.right;
            insets.bottom += tmpRect.bottom;
        }
        return insets;
    }

    boolean isBinding() {
        return binding;
    }

    // ---------------------------------------------------------------- measure / layout / draw

    private void ensureLaidOut() {
        if (isLayoutRequested() && getWidth() > 0 && !inLayout) runLayout();
    }

    void runLayout() {
        if (layout == null || inLayout || layoutSuppressed) return;
        inLayout = true;
        try {
            state.itemCount = adapter == null ? 0 : adapter.getItemCount();
            if (adapter == null || state.itemCount == 0) {
                recycleAll();
            } else {
                if (dataSetChanged) {
                    for (ViewHolder h : new ArrayList<>(attached.values())) {
                        if (h.position >= state.itemCount) recycleHolder(h);
                    }
                }
                layout.onLayoutChildren(recycler, state);
                layout.layoutItems(false);
            }
            dataSetChanged = false;
            layout.onLayoutCompleted(state);
        } finally {
            inLayout = false;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        state.itemCount = adapter == null ? 0 : adapter.getItemCount();
        int wMode = MeasureSpec.getMode(widthSpec);
        int hMode = MeasureSpec.getMode(heightSpec);
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (wMode != MeasureSpec.EXACTLY) {
            int content = adapter == null ? 0 : measureGuard(() -> layout.contentWidthForMeasure(widthSpec, heightSpec));
            int w = content + getPaddingLeft() + getPaddingRight();
            width = wMode == MeasureSpec.AT_MOST ? Math.min(w, width) : w;
            width = Math.max(width, getSuggestedMinimumWidth());
        }
        if (hMode != MeasureSpec.EXACTLY) {
            final int ws = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int content = adapter == null ? 0 : measureGuard(() -> layout.contentHeightForMeasure(ws, heightSpec));
            int h = content + getPaddingTop() + getPaddingBottom();
            height = hMode == MeasureSpec.AT_MOST ? Math.min(h, height) : h;
            height = Math.max(height, getSuggestedMinimumHeight());
        }
        setMeasuredDimension(width, height);
    }

    private interface IntSupplier {
        int get();
    }

    private int measureGuard(IntSupplier s) {
        boolean was = inLayout;
        inLayout = true;
        try {
            return s.get();
        } finally {
            inLayout = was;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        runLayout();
    }

    @Override
    public void requestLayout() {
        // Requests made during a layout pass are dropped, while the library remembers them and
        // runs the deferred layout when the pass ends.
        if (inLayout) return;
        super.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layout != null) layout.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layout != null) layout.onDetachedFromWindow(this, recycler);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Does not consult the layout manager's checkLayoutParams as the library does, so a
        // GridLayoutManager's stricter check has no effect here.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layoutOrDefault().generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return layoutOrDefault().generateLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return layoutOrDefault().generateLayoutParams(p);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener l : new ArrayList<>(itemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                activeTouchListener = l;
                return true;
            }
        }
        if (layout == null || layoutSuppressed) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = e.getX();
                downY = lastTouchY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if ((layout.canScrollVertically() && Math.abs(dy) > touchSlop) || (layout.canScrollHorizontally() && Math.abs(dx) > touchSlop)) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        if (layout == null || layoutSuppressed) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = e.getX();
                downY = lastTouchY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (lastTouchX - e.getX());
                int dy = (int) (lastTouchY - e.getY());
                // The slop is not subtracted, so the first drag step scrolls the whole distance
                // from the last touch, while the library deducts the touch slop from it.
                if (!dragging && (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop)) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollByInternal(layout.canScrollHorizontally() ? dx : 0, layout.canScrollVertically() ? dy : 0);
                    lastTouchX = e.getX();
                    lastTouchY = e.getY();
                }
                return true;
            }
            // Lifting the finger never flings here, while the library tracks velocity and flings
            // when the release is fast enough.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener l : new ArrayList<>(itemTouchListeners)) l.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
