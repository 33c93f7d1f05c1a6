/*
 * Creates a GradientDrawable background the first time a colour or radius is set. It stores the
 * radius so that a recreated background gets it back.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can fill its background with a colour (a rounded rectangle).
 */
public class DrawableTextView extends TextView {

    private GradientDrawable shape;
    private float cornerRadius;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new drawable is made when none exists or when something else has replaced the background,
     * such as an outside setBackground call. It starts with the saved radius but not the earlier
     * colour.
     */
    private GradientDrawable shape() {
        if (shape == null || getBackground() != shape) {
            shape = new GradientDrawable();
            shape.setCornerRadius(cornerRadius);
            setBackground(shape);
        }
        return shape;
    }

    public void setSolidColor(int color) {
        shape().setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        shape().setCornerRadius(radius);
        invalidate();
    }
}
