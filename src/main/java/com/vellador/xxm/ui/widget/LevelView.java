/*
 * Holds two TextViews side by side, wealth level first and charm level second, both hidden until a
 * positive level is set.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A user's wealth (experience) and charm levels, each shown as "Lv.N" while above 0. */
public class LevelView extends LinearLayout {
    private final TextView experText;
    private final TextView charmText;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        experText = new TextView(context);
        charmText = new TextView(context);
        experText.setVisibility(View.GONE);
        charmText.setVisibility(View.GONE);
        addView(experText);
        addView(charmText);
    }

    public void setExperLevel(int level) {
        show(experText, level);
    }

    public void setCharmLevel(int level) {
        show(charmText, level);
    }

    private static void show(TextView view, int level) {
        // A level of 0 or below hides the view as GONE, so it takes no space, instead of showing
        // "Lv.0".
        view.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        // The text is updated on every call, hidden or not; level 12 shows "Lv.12".
        view.setText("Lv." + level);
    }
}
