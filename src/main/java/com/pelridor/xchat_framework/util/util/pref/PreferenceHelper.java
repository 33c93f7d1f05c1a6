/*
 * Each call wraps the private "preference_helper" file in a new PreferenceStore; the three methods
 * make the same call under different names.
 */
package com.pelridor.xchat_framework.util.util.pref;

import android.content.Context;

/**
 * The app's shared preference store.
 */
public final class PreferenceHelper {

    private static final String FILE = "preference_helper";

    private PreferenceHelper() {
    }

    public static PreferenceStore getPreferences(Context context) {
        // Stores are not cached, but every store reads the same file, so a write through one is
        // seen through the others.
        return new PreferenceStore(context.getSharedPreferences(FILE, Context.MODE_PRIVATE));
    }

    public static PreferenceStore get(Context context) {
        return getPreferences(context);
    }

    public static PreferenceStore getInstance(Context context) {
        return getPreferences(context);
    }
}
