/*
 * Builds the bar in code rather than from a layout: a hidden image first, then a title that takes
 * the rest of the row. Each setter changes one of the two child views directly. setImmersive
 * shifts only the top padding by the status bar height, so any other padding set on the bar is
 * kept.
 */
package com.vellador.xxm.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back image on the left and the title; immersive adds the status bar's
 * height on top so the bar reaches under it.
 */
public class TitleBar extends LinearLayout {
    private final ImageView leftImage;
    private final TextView titleView;
    private boolean immersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        // The image stays hidden until setLeftImageResource gives it a picture, so a bar with only
        // a title lays out without an empty gap.
        leftImage.setVisibility(GONE);
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 gives the title all the width the image leaves free, and its
        // gravity centres the text inside that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setImmersive(boolean immersive) {
        // Returning early on the same value means the height is added or removed only once per
        // real change; two calls with true would otherwise add it twice.
        if (this.immersive == immersive) {
            return;
        }
        this.immersive = immersive;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, id is 0 and h is 0, so the padding stays the
        // same. For example, with h 72 and top padding 10, true gives 82 and false takes it back
        // to 10.
        int h = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + (immersive ? h : -h), getPaddingRight(), getPaddingBottom());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
