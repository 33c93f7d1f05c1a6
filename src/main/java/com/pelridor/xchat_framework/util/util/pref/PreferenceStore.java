/*
 * Wraps a caller-given SharedPreferences file. Each getter returns the default when the key is
 * absent. Each put or remove opens its own editor and applies it asynchronously, so several writes
 * are separate commits.
 */
package com.pelridor.xchat_framework.util.util.pref;

import android.content.SharedPreferences;

/**
 * Typed reads and writes of one preferences file.
 */
public class PreferenceStore {

    /**
     * Must be non-null; the caller decides which file this is.
     */
    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void put(String key, boolean value) {
        // apply updates memory at once, so a read right after sees the new value before it reaches
        // disk.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
