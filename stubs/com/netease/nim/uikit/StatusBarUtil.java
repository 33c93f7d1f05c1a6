// Stand-in for the NetEase IM UI kit (app-modified): status bar styling.
package com.netease.nim.uikit;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class StatusBarUtil {
    /** Light status bar switched on through the platform (Android M and later). */
    public static final int MODE_ANDROID_M = 3;

    private StatusBarUtil() {
    }

    /** Gives the status bar dark icons on a light background; answers the way it was done, 0 when it could not be. */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return MODE_ANDROID_M;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
