package com.zalbevia.utils;

/** Text helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether text is null, empty or only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
