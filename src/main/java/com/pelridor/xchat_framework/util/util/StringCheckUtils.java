package com.pelridor.xchat_framework.util.util;

/**
 * Null-safe string tests.
 */
public final class StringCheckUtils {

    private StringCheckUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Has some text other than blanks and the literal "null". */
    public static boolean isValid(CharSequence s) {
        if (s == null) {
            return false;
        }
        String t = s.toString().trim();
        return !t.isEmpty() && !"null".equalsIgnoreCase(t);
    }
}
