package com.pelridor.xchat_framework.util.util;

import android.os.Build;

import java.util.Locale;

/**
 * The device's maker and system flavour, as far as the build tells them.
 */
public final class RomUtils {

    /** The system flavour whose devices need the Huawei package verifier fix. */
    public static final String ROM_TARGET = "EMUI";
    public static final String BRAND_PRIMARY = "huawei";
    public static final String BRAND_SECONDARY = "honor";

    private RomUtils() {
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }

    public static String getRom() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = getBrand();
        if (m.contains(BRAND_PRIMARY) || brand.equals(BRAND_PRIMARY) || brand.equals(BRAND_SECONDARY)) {
            return ROM_TARGET;
        }
        return m.isEmpty() ? "unknown" : m;
    }
}
