// Stand-in for orhanobut logger's Logger (com.orhanobut.logger): formats a message and hands it to each added adapter that accepts it.
package com.orhanobut.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

    private Logger() { }

    public static void addLogAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    private static void log(int priority, Throwable t, String message, Object... args) {
        String text = message == null ? "" : (args == null || args.length == 0 ? message : String.format(message, args));
        if (t != null) text = text + " : " + Log.getStackTraceString(t);
        for (LogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, null)) adapter.log(priority, null, text);
        }
    }

    public static void d(String message, Object... args) { log(Log.DEBUG, null, message, args); }

    /**
     * String.valueOf prints arrays as type and hash, while the library's Logger prints their
     * elements.
     */
    public static void d(Object object) { log(Log.DEBUG, null, String.valueOf(object)); }

    public static void e(String message, Object... args) { log(Log.ERROR, null, message, args); }

    public static void e(Throwable throwable, String message, Object... args) { log(Log.ERROR, throwable, message, args); }

    public static void i(String message, Object... args) { log(Log.INFO, null, message, args); }

    public static void v(String message, Object... args) { log(Log.VERBOSE, null, message, args); }

    public static void w(String message, Object... args) { log(Log.WARN, null, message, args); }

    /**
     * Logs the text unchanged, while the library pretty-prints valid JSON.
     */
    public static void json(String json) { log(Log.DEBUG, null, json); }
}
