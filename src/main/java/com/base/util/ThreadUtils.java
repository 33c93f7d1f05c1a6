package com.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on the SDK's background thread. */
public final class ThreadUtils {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "branelin-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    /** Posts to the main thread's queue, also when called on the main thread. */
    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void runOnUiThread(Runnable r) {
        runOnMainThread(r);
    }

    public static void execute(Runnable r) {
        WORKER.execute(r);
    }
}
