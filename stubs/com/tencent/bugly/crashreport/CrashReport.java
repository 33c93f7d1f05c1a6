// Stand-in for the Bugly crash reporter: writes an uncaught exception's stack trace to a file under the app's files dir, then hands it on.
package com.tencent.bugly.crashreport;

import android.content.Context;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReport {
    private static File dir;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (dir != null) {
            return;
        }
        dir = new File(context.getFilesDir(), "crashes");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            postCatchedException(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    /** Records an exception the app caught itself. */
    public static void postCatchedException(Throwable error) {
        File d = dir;
        if (d == null || (!d.isDirectory() && !d.mkdirs())) {
            return;
        }
        try (PrintWriter w = new PrintWriter(new FileWriter(new File(d, "crash-" + System.currentTimeMillis() + ".txt")))) {
            error.printStackTrace(w);
        } catch (IOException ignored) {
            // nowhere left to report to
        }
    }
}
