package com.lannolio.live.utils;

import android.app.Application;

import com.lannolio.live.HawaApplication;

/**
 * Gives the running application to helpers that need a context outside a screen.
 */
public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        return HawaApplication.getInstance();
    }
}
