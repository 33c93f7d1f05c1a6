/*
 * Writes network messages to Android's log under one tag at info, debug or warn level; a null
 * message is printed as the text null.
 */
package com.base.util;

import android.util.Log;

/** The SDK's network log. */
public final class LogUtil {
    private static final String TAG = "BranelinNet";

    private LogUtil() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
