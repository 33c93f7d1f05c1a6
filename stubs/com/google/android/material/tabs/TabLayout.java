// Stand-in for com.google.android.material.tabs.TabLayout (material): a row of selectable tabs, optionally following a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are plain views in one LinearLayout strip with no selection indicator drawn; only
 * MODE_FIXED stretches tabs evenly, so MODE_AUTO lays them out like MODE_SCROLLABLE.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_START = 2;
    public static final int INDICATOR_GRAVITY_BOTTOM = 0;

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;
        TabLayout parent;
        TabView view;
        private CharSequence text;
        private Drawable icon;
        private View customView;
        private Object tag;
        private int position = INVALID_POSITION;
        private CharSequence contentDesc;

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setText(int resId) {
            // Unlike the library, which throws IllegalArgumentException for a detached tab, a null
            // parent here fails with NullPointerException, as in setIcon(int).
            return setText(parent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setCustomView(View view) {
            customView = view;
            updateView();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(view != null ? view.getContext() : parent.getContext()).inflate(layoutResId, view, false));
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setContentDescription(CharSequence desc) {
            contentDesc = desc;
            return this;
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position && position != INVALID_POSITION;
        }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }

        void updateView() {
            if (view != null) view.update();
        }
    }

    final class TabView extends LinearLayout {
        final Tab tab;
        private final TextView textView;
        private final ImageView iconView;
        private View shownCustom;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> tab.select());
            update();
        }

        void update() {
            View custom = tab.getCustomView();
            if (custom != shownCustom) {
                if (shownCustom != null) removeView(shownCustom);
                if (custom != null) {
                    if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                    addView(custom);
                }
                shownCustom = custom;
            }
            boolean plain = custom == null;
            textView.setText(tab.getText());
            textView.setVisibility(plain && tab.getText() != null ? VISIBLE : GONE);
            iconView.setImageDrawable(tab.getIcon());
            iconView.setVisibility(plain && tab.getIcon() != null ? VISIBLE : GONE);
            if (tabTextColors != null) textView.setTextColor(tabTextColors);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            textView.setSelected(selected);
            if (shownCustom != null) shownCustom.setSelected(selected);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<BaseOnTabSelectedListener> listeners = new ArrayList<>();
    private BaseOnTabSelectedListener legacyListener;
    private Tab selected;
    private int mode = MODE_FIXED;
    private int gravity = GRAVITY_FILL;
    ColorStateList tabTextColors;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnTabSelectedListener pagerTabListener;
    private Integer normalColor;
    private Integer selectedColor;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                // Attributes are matched by bare name, and any tabMode other than scrollable, auto
                // included, becomes MODE_FIXED here.
                if ("tabMode".equals(name)) {
                    String v = attrs.getAttributeValue(i);
                    mode = "scrollable".equals(v) || "0".equals(v) ? MODE_SCROLLABLE : MODE_FIXED;
                } else if ("tabTextColor".equals(name)) {
                    normalColor = color(context, attrs, i);
                } else if ("tabSelectedTextColor".equals(name)) {
                    selectedColor = color(context, attrs, i);
                }
            }
            if (normalColor != null || selectedColor != null) {
                // With only a selected color given, normal text falls back to a fixed grey rather
                // than a theme color.
                int n = normalColor != null ? normalColor : 0xFF757575;
                setTabTextColors(n, selectedColor != null ? selectedColor : n);
            }
        }
    }

    @Override
    public void addView(View child) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    private void addViewInternal(View child) {
        if (child instanceof TabItem) {
            Tab tab = newTab();
            if (((TabItem) child).text != null) tab.setText(((TabItem) child).text);
            addTab(tab);
        } else {
            throw new IllegalArgumentException("Only TabItem instances can be added to TabLayout");
        }
    }

    /**
     * An unparsable color string gives null and is treated as unset.
     */
    private static Integer color(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) return context.getColor(res);
        String v = attrs.getAttributeValue(index);
        try {
            return v != null && v.startsWith("#") ? android.graphics.Color.parseColor(v) : attrs.getAttributeIntValue(index, 0xFF000000);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, tabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setPosition(i);
        strip.addView(tab.view, position, tabParams());
        if (setSelected) tab.select();
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mode == MODE_FIXED && gravity == GRAVITY_FILL) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void removeAllTabs() {
        for (Tab t : tabs) t.setPosition(Tab.INVALID_POSITION);
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.getPosition() : -1;
    }

    public void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    /**
     * updateIndicator is ignored, as no indicator is drawn.
     */
    @SuppressWarnings("unchecked")
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = selected;
        if (current == tab) {
            if (current != null) for (BaseOnTabSelectedListener l : allListeners()) l.onTabReselected(current);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (current != null) for (BaseOnTabSelectedListener l : allListeners()) l.onTabUnselected(current);
        if (tab != null) for (BaseOnTabSelectedListener l : allListeners()) l.onTabSelected(tab);
    }

    private List<BaseOnTabSelectedListener> allListeners() {
        List<BaseOnTabSelectedListener> all = new ArrayList<>(listeners);
        if (legacyListener != null && !all.contains(legacyListener)) all.add(0, legacyListener);
        return all;
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        addOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    /**
     * The legacy listener is dispatched first and kept apart from the list, whereas the library
     * removes the previous one and adds the new one to its listener list.
     */
    @Deprecated
    public void setOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        legacyListener = listener;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab t : tabs) t.view.setLayoutParams(tabParams());
    }

    public int getTabMode() {
        return mode;
    }

    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (Tab t : tabs) t.updateView();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    /**
     * This is empty, while the library draws this drawable as the selected-tab indicator.
     */
    public void setSelectedTabIndicator(Drawable drawable) {
    }

    public void setSelectedTabIndicator(int drawableRes) {
    }

    /**
     * positionOffset and updateSelectedText are ignored; the library scrolls between tabs by the
     * offset and moves the indicator, while this centers the whole tab with a smooth scroll.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position >= 0 && position < tabs.size()) {
            View v = tabs.get(position).view;
            smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        setupWithViewPager(pager, true);
    }

    /**
     * Only the adapter present now is watched; the library also follows later adapter swaps on the
     * pager and tracks page scroll offsets.
     */
    public void setupWithViewPager(final ViewPager pager, boolean autoRefresh) {
        if (viewPager != null && pageListener != null) viewPager.removeOnPageChangeListener(pageListener);
        if (pagerTabListener != null) removeOnTabSelectedListener(pagerTabListener);
        viewPager = pager;
        if (pager == null) return;
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getTabCount() && getSelectedTabPosition() != position) selectTab(getTabAt(position));
            }
        };
        pager.addOnPageChangeListener(pageListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (viewPager.getCurrentItem() != tab.getPosition()) viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(pagerTabListener);
        populateFromPagerAdapter();
        if (autoRefresh && pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }
            });
        }
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        int cur = viewPager.getCurrentItem();
        if (cur < getTabCount()) selectTab(getTabAt(cur));
    }
}
