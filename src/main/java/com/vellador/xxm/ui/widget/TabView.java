/*
 * Builds a horizontal row holding a label and a hidden badge. The label text comes from the
 * layout's android:text attribute, setonSelected switches the label between the SELECTED and
 * NORMAL colours, and setUnread shows or hides the count on the badge.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab of the main screen: its label (the layout's android:text), highlighted while
 * selected, and a badge with the unread count when there is any.
 */
public class TabView extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#7B4DFF");
    private static final int NORMAL = Color.parseColor("#999999");
    private final TextView label;
    private final TextView badge;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Clickable, so the whole tab, not only the label, receives taps.
        setClickable(true);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(NORMAL);
        if (attrs != null) {
            // Reads only android:text from the layout attributes; index 0 is its place in the
            // one-entry array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            label.setText(a.getText(0));
            // A TypedArray must be recycled after use.
            a.recycle();
        }
        addView(label);
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        // This is 10 sp, because setTextSize with no unit uses sp.
        badge.setTextSize(10);
        badge.setVisibility(GONE);
        addView(badge);
    }

    public void setonSelected(boolean selected) {
        // setSelected also passes the selected state to the child views, for any state-based
        // drawables.
        setSelected(selected);
        label.setTextColor(selected ? SELECTED : NORMAL);
    }

    /** Shows count on the badge (99+ above 99); none hides it. */
    public void setUnread(boolean firstLaunch, int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        // Caps the shown count at two digits: 5 shows "5" and 120 shows "99+".
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }
}
