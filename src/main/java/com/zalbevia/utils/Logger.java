package com.zalbevia.utils;

import android.util.Log;

/** The app's log: lines go to the Android log under the given tag. */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
