/*
 * One shared Gson instance serves every call; Gson instances are thread-safe, so concurrent
 * callers need no locking.
 */
package com.pelridor.xchat_framework.util.util;

import com.google.gson.Gson;

/**
 * Objects to JSON text and back.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
