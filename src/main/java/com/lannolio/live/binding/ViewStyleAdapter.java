package com.lannolio.live.binding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The binding adapter that gives a view a shape background from its layout's style attributes.
 * The generated bindings pass seven groups of 29 values, one per view state, then seven
 * callbacks; a group is: shape, solid colour (null for none), stroke width (dp), corner radius
 * (dp), the top-left, top-right, bottom-right and bottom-left radii (dp) and three more sizes,
 * three gradient colours, gradient type and orientation, stroke colour and dash, and eleven
 * further sizes. The first (normal) group is drawn; an all-default group leaves the view as is.
 */
public final class ViewStyleAdapter {
    private static final int GROUP = 29;

    private ViewStyleAdapter() {
    }

    public static void applyStyle(View view, Object... style) {
        if (view == null || style == null || style.length < GROUP) {
            return;
        }
        int shape = intAt(style, 0);
        Integer solid = style[1] instanceof Integer ? (Integer) style[1] : null;
        int strokeWidth = intAt(style, 2);
        float radius = floatAt(style, 3);
        float[] corners = {floatAt(style, 4), floatAt(style, 5), floatAt(style, 6), floatAt(style, 7)};
        Integer strokeColor = style[16] instanceof Integer ? (Integer) style[16] : null;
        boolean anyCorner = corners[0] != 0 || corners[1] != 0 || corners[2] != 0 || corners[3] != 0;
        if (shape == 0 && solid == null && strokeWidth == 0 && radius == 0 && !anyCorner) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (solid != null) {
            drawable.setColor(solid);
        }
        if (strokeWidth > 0 && strokeColor != null) {
            drawable.setStroke((int) (strokeWidth * density), strokeColor);
        }
        if (anyCorner) {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                radii[2 * i] = corners[i] * density;
                radii[2 * i + 1] = corners[i] * density;
            }
            drawable.setCornerRadii(radii);
        } else if (radius > 0) {
            drawable.setCornerRadius(radius * density);
        }
        view.setBackground(drawable);
    }

    private static int intAt(Object[] style, int i) {
        return style[i] instanceof Number ? ((Number) style[i]).intValue() : 0;
    }

    private static float floatAt(Object[] style, int i) {
        return style[i] instanceof Number ? ((Number) style[i]).floatValue() : 0f;
    }
}
