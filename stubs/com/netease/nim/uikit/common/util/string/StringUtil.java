// Stand-in for the NetEase IM UI kit: string helpers.
package com.netease.nim.uikit.common.util.string;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null, empty or only whitespace. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
