/*
 * Rewrites display metrics so the design size fills the screen, and remembers that density so
 * dp2px matches it; before any adapt call dp2px uses the system density.
 */
package com.lannolio.live.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the display density so the screen is designWidth (or designHeight)
 * dp across, and converts dp to pixels at the current density.
 */
public final class AutoSizeUtils {
    private static volatile float sAdaptedDensity;

    private AutoSizeUtils() {
    }

    public static void adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Example: 1080 pixels across with designWidth 360 gives density 3.0.
        apply(dm, dm.widthPixels / (float) designWidth);
    }

    public static void adaptHeight(Resources resources, int designHeight) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        apply(dm, dm.heightPixels / (float) designHeight);
    }

    private static void apply(DisplayMetrics dm, float density) {
        // Scaled by the same ratio so text keeps the font scale; must run before density is
        // overwritten.
        dm.scaledDensity = dm.scaledDensity * (density / dm.density);
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        sAdaptedDensity = density;
    }

    public static int dp2px(float dp) {
        float density = sAdaptedDensity > 0f ? sAdaptedDensity : Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 10 dp at 2.75 gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
