// Stand-in for the NetEase IM UI kit: screen sizes and unit conversion.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The width of the display the app runs on. */
    public static int getDisplayWidth() {
        return metrics(com.netease.nim.uikit.NimUIKit.getContext()).widthPixels;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics(com.netease.nim.uikit.NimUIKit.getContext()).density + 0.5f);
    }
}
