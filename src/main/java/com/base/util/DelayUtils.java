package com.base.util;

import android.util.Log;

/** The payment SDK's flow log, and a plain wait. */
public final class DelayUtils {
    private static final String TAG = "BranelinPay";

    private DelayUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Blocks the calling thread for ms milliseconds (nothing for 0 or less). */
    public static void delay(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
