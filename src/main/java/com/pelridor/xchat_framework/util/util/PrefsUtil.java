/*
 * Reads and writes the private "app_prefs" file, using a fresh editor for each call and applying
 * every change asynchronously. put chooses the typed setter from the value's runtime class, while
 * get chooses the typed getter from the default's class, so writes and reads of a key must agree
 * on its type.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences file; a value is read back as the type of the default
 * given.
 */
public final class PrefsUtil {

    private static final String FILE = "app_prefs";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // A null context throws NullPointerException here.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            // Doubles, Strings and any other objects are stored as their toString text; for
            // example 2.5d becomes "2.5" and can be read back only as a String.
            e.putString(key, value.toString());
        }
        e.apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored value as the default's type (Boolean, Integer, Long, Float or String). */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences p = prefs(context);
        // An absent key returns the default unchanged, including a null default.
        if (!p.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return p.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return p.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return p.getLong(key, (Long) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return p.getFloat(key, (Float) defaultValue);
        }
        // A null or non-primitive default reads the key as a String; if the key was stored under
        // another type, SharedPreferences throws ClassCastException.
        return p.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
