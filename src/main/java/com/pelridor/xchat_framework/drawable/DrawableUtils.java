/*
 * Builds Android drawables in code: a resource drawable with set bounds, and rectangular
 * GradientDrawables with a left-to-right gradient or a solid fill with an optional stroke. It also
 * reads the debuggable flag from the application info. Each method stands alone apart from the
 * wrappers that call the shape builders with preset values.
 */
package com.pelridor.xchat_framework.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 *
 * Android中的drawable工具类
 */
public class DrawableUtils {
    /**
     * @param width  传入负数或者0，不会改变drawable的宽
     * @param height 传入负数或者0，不会改变drawable的高
     */
    public static Drawable getScaledDrawable(Context context,
                                             int drawableId, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        int orignalW = drawable.getMinimumWidth();
        int orignalH = drawable.getMinimumHeight();
        // Each side is replaced separately and no aspect ratio is kept: width 0 and height 40 on a
        // 24x24 drawable give bounds 0,0,24,40.
        int toW = width <= 0 ? orignalW : width;
        int toH = height <= 0 ? orignalH : height;
        int newW = toW;
        int newH = toH;
        // Only the bounds change. The drawable object itself is returned as loaded.
        drawable.setBounds(0, 0, newW, newH);
        return drawable;
    }

    /**
     * 返回GradientDrawable对象，可以设置其shape，大小，角度等等
     */
    public static GradientDrawable createGradientDrawable(int startColor,
                                                          int endColor, int cornerRadius) {
        int[] mColors = {startColor, endColor};
        return createGradientDrawableFromColors(mColors, cornerRadius);
    }

    public static GradientDrawable createGradientDrawableFromColors(
            int[] gradientColors, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);// 画框
        gradientDrawable.setColors(gradientColors);// 设置颜色在一定范围内渐变
        // Only a positive radius is applied here, while createShapeDrawable applies any nonzero
        // radius, negative ones included.
        if (cornerRadius > 0) {
            gradientDrawable.setCornerRadius(cornerRadius);// 设置四个角的弧度
        }
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);// 指定渐变方向，此为从左到右
        return gradientDrawable;
    }

    public static GradientDrawable createSolidDrawable(int solidColor,
                                                       int cornerRadius) {
        // A stroke width of -1 fails the positive check, so no border is drawn and the stroke
        // color 0 is never used.
        return createShapeDrawable(solidColor, cornerRadius, 0, -1);
    }

    public static GradientDrawable createShapeDrawable(int solidColor,
                                                       int cornerRadius, int strokeColor, int strokeWidthInPx) {
        // 圆角颜色
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setShape(GradientDrawable.RECTANGLE);// 画框
        if (cornerRadius != 0) {
            gDrawable.setCornerRadius(cornerRadius);// 设置四个角的弧度
        }

        // A color value of 0 leaves the fill unset, so a fully transparent black cannot be given
        // as a fill here.
        if (solidColor != 0) {
            gDrawable.setColor(solidColor);// 设置填充色
        }

        // 设置边框粗细和颜色
        if (strokeWidthInPx > 0) {
            gDrawable.setStroke(strokeWidthInPx, strokeColor);
        }

        return gDrawable;
    }

    /** Whether the settings show their fourth row (the lab), which only debuggable builds offer. */
    public static boolean isShowFourthLabel(Context context) {
        // Tests only the FLAG_DEBUGGABLE bit of the application flags.
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
