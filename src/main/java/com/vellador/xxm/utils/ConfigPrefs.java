/*
 * Keeps one private preferences file, opened by name, and stores strings in it.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file of the app.
 */
public class ConfigPrefs {
    private final SharedPreferences prefs;

    public ConfigPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, without blocking the caller.
        prefs.edit().putString(key, value).apply();
    }
}
