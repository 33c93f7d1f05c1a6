/*
 * Checks whether an activity can still be used and whether it is in front; isTopActivity first
 * requires the activity to be valid and then compares it with the front task's top activity.
 */
package com.pelridor.xchat_framework.util.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Activity state checks.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** Not finishing and not destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether the activity is at the top of its task. */
    @SuppressWarnings("deprecation")
    public static boolean isTopActivity(Activity activity) {
        if (!isActivityValid(activity)) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // When no task list comes back, window focus serves as the sign that the activity is in
        // front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return activity.hasWindowFocus();
        }
        ComponentName top = tasks.get(0).topActivity;
        // Only class names are compared, so a different instance of the same activity class at the
        // top also gives true.
        return top != null && top.getClassName().equals(activity.getClass().getName());
    }
}
