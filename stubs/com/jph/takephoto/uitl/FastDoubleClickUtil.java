// Stand-in for TakePhoto's FastDoubleClickUtil (com.jph.takephoto.uitl): tells a second tap within a short time from a first.
package com.jph.takephoto.uitl;

import android.os.SystemClock;

public class FastDoubleClickUtil {
    private static final long INTERVAL_MS = 800;
    private long lastClickTime = -INTERVAL_MS;

    public boolean isFastDoubleClick() {
        return isFastDoubleClick(INTERVAL_MS);
    }

    /** Whether this tap comes within intervalMs of the last one let through. */
    public boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < intervalMs;
        if (!fast) lastClickTime = now;
        return fast;
    }
}
