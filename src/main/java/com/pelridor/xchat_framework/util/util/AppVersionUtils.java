/*
 * Delegates to BasicConfig, so a missing package or version name gives an empty string rather than
 * null.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * The app's version name.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static String getAppVersion(Context context) {
        return BasicConfig.getLocalVersionName(context);
    }
}
