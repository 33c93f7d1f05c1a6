// Stand-in for com.google.android.material.appbar.AppBarLayout (material): a vertical LinearLayout reporting its scroll offset.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface BaseOnOffsetChangedListener<T extends AppBarLayout> {
        void onOffsetChanged(T appBarLayout, int verticalOffset);
    }

    public interface OnOffsetChangedListener extends BaseOnOffsetChangedListener<AppBarLayout> {
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 0x1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 0x2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 0x4;
        public static final int SCROLL_FLAG_SNAP = 0x10;
        private int scrollFlags;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }

        public int getScrollFlags() {
            return scrollFlags;
        }
    }

    private final List<BaseOnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void addOnOffsetChangedListener(BaseOnOffsetChangedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        // Unlike material, which only adds the listener, this stub also calls it back at once with
        // the current offset.
        listener.onOffsetChanged(this, offset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((BaseOnOffsetChangedListener) listener);
    }

    public void removeOnOffsetChangedListener(BaseOnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    public int getTotalScrollRange() {
        // Gives the whole height, where material sums the heights of children that have scroll
        // flags.
        return getHeight();
    }

    @SuppressWarnings("unchecked")
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    @SuppressWarnings("unchecked")
    public void setExpanded(boolean expanded, boolean animate) {
        // The animate flag is ignored: the bar jumps by translation and listeners hear at once,
        // where material can animate.
        offset = expanded ? 0 : -getTotalScrollRange();
        setTranslationY(offset);
        for (BaseOnOffsetChangedListener l : new ArrayList<>(listeners)) l.onOffsetChanged(this, offset);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
