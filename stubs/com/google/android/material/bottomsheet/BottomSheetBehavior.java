// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (material): the state, peek height and hideability of a bottom sheet view.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Nothing is dragged or animated here: state changes apply at once, onSlide is never called, and
 * the draggable flag is only stored.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private static final Map<View, BottomSheetBehavior<?>> DETACHED = new WeakHashMap<>();

    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;
    private boolean hideable;
    private boolean skipCollapsed;
    private boolean draggable = true;
    private View sheet;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library throws when the view is outside a CoordinatorLayout or has another behavior;
     * this stub instead creates one, kept per view in a weak map off a CoordinatorLayout.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> b = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (b instanceof BottomSheetBehavior) return (BottomSheetBehavior<V>) b;
            BottomSheetBehavior<V> created = new BottomSheetBehavior<>();
            created.sheet = view;
            ((CoordinatorLayout.LayoutParams) params).setBehavior(created);
            return created;
        }
        BottomSheetBehavior<?> b = DETACHED.get(view);
        if (b == null) {
            b = new BottomSheetBehavior<V>();
            b.sheet = view;
            DETACHED.put(view, b);
        }
        return (BottomSheetBehavior<V>) b;
    }

    /**
     * The library throws for STATE_DRAGGING and STATE_SETTLING, while this stub simply stores
     * them.
     */
    public void setState(int state) {
        if (state == STATE_HIDDEN && !hideable) return;
        if (state == STATE_COLLAPSED && skipCollapsed) state = STATE_EXPANDED;
        if (this.state == state) return;
        this.state = state;
        if (sheet != null) {
            sheet.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
            applyPeek();
            for (BottomSheetCallback cb : new ArrayList<>(callbacks)) cb.onStateChanged(sheet, state);
        }
    }

    public int getState() {
        return state;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        applyPeek();
    }

    private void applyPeek() {
        if (sheet == null || peekHeight < 0) return;
        if (state == STATE_COLLAPSED && sheet.getMinimumHeight() != peekHeight) sheet.setMinimumHeight(peekHeight);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && state == STATE_HIDDEN) setState(STATE_COLLAPSED);
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public boolean getSkipCollapsed() {
        return skipCollapsed;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

}
