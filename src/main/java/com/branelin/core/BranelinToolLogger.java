/*
 * Writes SDK events to logcat under one tag, prefixing each message with the LogTag's string form;
 * the private constructor leaves only the static methods to call.
 */
package com.branelin.core;

import android.util.Log;

import app.payment.common.LogTag;

import com.branelin.core.info.BranelinToolIAPError;

import java.util.Map;

/** The SDK's event log (to logcat). */
public final class BranelinToolLogger {
    private static final String TAG = "BranelinTool";

    private BranelinToolLogger() {
    }

    public static void logSDKInfo(String event, LogTag tag) {
        Log.i(TAG, tag + " " + event);
    }

    public static void logSDKInfo(String event, Map params, LogTag tag) {
        Log.i(TAG, tag + " " + event + " " + params);
    }

    /**
     * Errors go to the error level. Params and error are joined by string concatenation, so a null
     * shows as the word null.
     */
    public static void logSDKError(String event, Map params, BranelinToolIAPError error, LogTag tag) {
        Log.e(TAG, tag + " " + event + " " + params + " " + error);
    }

    public static void logCustomEvent(String event, Map<String, String> params) {
        Log.i(TAG, "custom " + event + " " + params);
    }
}
