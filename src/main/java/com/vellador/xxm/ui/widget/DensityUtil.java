/*
 * Static helpers that convert dp and sp to whole pixels and read the screen size and navigation
 * bar settings from a Resources object. Every method goes through res(), which uses the given
 * context's resources, else the app context from BasicConfig, else the system resources, so the
 * helpers work before any activity exists. The dip2px, dp2px and dpToPx overloads all end in
 * convert() and give identical results.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * dp/sp to pixel conversion (rounded) and screen facts; without a context the app's.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static Resources getResources() {
        Context c = BasicConfig.INSTANCE.getAppContext();
        // Resources.getSystem() holds only platform resources, so getString with an app string id
        // throws Resources.NotFoundException until the app context is set.
        return c != null ? c.getResources() : Resources.getSystem();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    private static Resources res(Context context) {
        return context != null ? context.getResources() : getResources();
    }

    private static int convert(Context context, int unit, float value) {
        // applyDimension multiplies by the display density for dp and by the scaled density for
        // sp.
        float px = TypedValue.applyDimension(unit, value, res(context).getDisplayMetrics());
        // Rounds half away from zero so negative values round the same way: at density 2.625, 3 dp
        // is 7.875 px and becomes 8, and -3 dp becomes -8, where a plain cast would give 7 and -7.
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return convert(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dip2px(int dp) {
        return dip2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dip2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(null, dp);
    }

    public static int dpToPx(int dp) {
        return dip2px(null, dp);
    }

    public static int sp2px(Context context, float sp) {
        return convert(context, TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int sp2px(float sp) {
        return sp2px(null, sp);
    }

    public static int sp2px(int sp) {
        return sp2px(null, sp);
    }

    public static int getScreenWidth(Context context) {
        return res(context).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return res(context).getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources r = res(context);
        // Looks up the platform's navigation_bar_height dimension by name; an id of 0 means the
        // platform doesn't define it, and the result is then 0.
        int id = r.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? r.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources r = res(context);
        int id = r.getIdentifier("config_showNavigationBar", "bool", "android");
        // True only when the platform's config_showNavigationBar flag exists and is set.
        return id > 0 && r.getBoolean(id);
    }
}
