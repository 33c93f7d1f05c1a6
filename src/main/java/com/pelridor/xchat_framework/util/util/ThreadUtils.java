/*
 * Submits work to one cached pool shared by the whole process and returns its Future.
 * runOnUiThread runs the task directly when called on the main thread, and otherwise posts it
 * through a Handler on the main looper that is created on first need.
 */
package com.pelridor.xchat_framework.util.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work on a shared pool, and posting to the main thread.
 */
public final class ThreadUtils {

    /**
     * A cached pool reuses idle threads and starts new ones without limit; daemon threads do not
     * keep the JVM alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-worker");
        t.setDaemon(true);
        return t;
    });
    private static Handler main;

    private ThreadUtils() {
    }

    public static <T> Future<T> execute(Callable<T> task) {
        return POOL.submit(task);
    }

    public static Future<?> execute(Runnable task) {
        return POOL.submit(task);
    }

    public static void runOnUiThread(Runnable r) {
        // On the main thread the task has finished before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // The lock makes concurrent first callers create a single Handler.
            synchronized (ThreadUtils.class) {
                if (main == null) {
                    main = new Handler(Looper.getMainLooper());
                }
            }
            main.post(r);
        }
    }
}
