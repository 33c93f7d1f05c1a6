/*
 * Stores the music play mode in a private preferences file. Each call fetches the context from
 * BasicConfig; with no context the read gives 0 and the write is dropped.
 */
package com.zalbevia;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/** Settings kept in the app's preferences. */
public final class PreferencesUtils {
    private static final String PREFS = "xchat_settings";
    private static final String KEY_MUSIC_MODE = "music_play_mode";

    private PreferencesUtils() {
    }

    /** The music play mode: 0 in order, 1 repeat one, 2 shuffle. */
    public static int readMusciSetting() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        return context == null ? 0 : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MUSIC_MODE, 0);
    }

    public static void setMusciSettin(int mode) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null) {
            // apply writes to disk in the background, yet a read right after already sees the new
            // mode.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MUSIC_MODE, mode).apply();
        }
    }
}
