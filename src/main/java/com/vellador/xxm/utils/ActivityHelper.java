package com.vellador.xxm.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen that last took the foreground role (the login screen, then the main
 * screen), without keeping it alive.
 */
public final class ActivityHelper {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
