package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * Blocks a second click that comes within half a second of the last one let through.
 */
public final class ClickGuard {

    private static final long INTERVAL_MS = 500;
    private static long last;

    private ClickGuard() {
    }

    public static synchronized boolean isBlocked(Context context) {
        long now = System.currentTimeMillis();
        if (now - last < INTERVAL_MS) {
            return true;
        }
        last = now;
        return false;
    }
}
