/*
 * Emptiness checks that treat null the same as an empty collection, map or array, so callers need
 * no separate null test.
 */
package com.pelridor.erban.libcommon.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness tests.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * Gives the same result as isEmpty(Collection).
     */
    public static boolean isListEmpty(Collection<?> c) {
        return isEmpty(c);
    }
}
