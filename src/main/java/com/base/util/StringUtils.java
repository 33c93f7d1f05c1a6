/*
 * Null or zero-length counts as empty; whitespace alone does not.
 */
package com.base.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
