/*
 * Writes log messages to Android's logcat through android.util.Log, and one static enabled flag
 * switches all of it on or off. The short-named entry points only pick a priority (debug, info,
 * warn or error) and hand their arguments to write. write chooses a tag and joins the remaining
 * arguments into the message. logMessage and logError instead take the tag from an object's class.
 */
package com.lannolio.live.http;

public class LogUtils {

    /**
     * Checked before every write and before printing stack traces; it starts true, and init sets
     * it to true again.
     */
    private static boolean enabled = true;

    public static void printStackTrace(Throwable e){
        // Does nothing for a null throwable, so callers may pass a possibly-null error.
        if(enabled && e != null){
            e.printStackTrace();
        }
    }

    private static final String TAG = "App";

    /** Logging goes to logcat; the context is only taken for the app's name. */
    public static void init(android.content.Context context) {
        // The context argument is not read; the call only sets enabled to true.
        enabled = true;
    }

    /**
     * With one argument the message goes under the default tag, but with two or more the first
     * becomes the tag, so d("Net", "x") logs "x" under tag Net rather than "Netx".
     */
    public static void d(Object... parts) {
        write(android.util.Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(android.util.Log.DEBUG, parts);
    }

    public static void log(Object... parts) {
        write(android.util.Log.DEBUG, parts);
    }

    public static void print(Object... parts) {
        write(android.util.Log.DEBUG, parts);
    }

    public static void i(Object... parts) {
        write(android.util.Log.INFO, parts);
    }

    public static void info(Object... parts) {
        write(android.util.Log.INFO, parts);
    }

    public static void logInfo(Object... parts) {
        write(android.util.Log.INFO, parts);
    }

    public static void w(Object... parts) {
        write(android.util.Log.WARN, parts);
    }

    public static void warn(Object... parts) {
        write(android.util.Log.WARN, parts);
    }

    public static void error(Object... parts) {
        write(android.util.Log.ERROR, parts);
    }

    /** Logs a message under the simple class name of the object that logs it. */
    public static void logMessage(Object source, String message) {
        // The derived tag and the message become the two parts of write, so the tag rule there
        // applies; a null message is logged as "null".
        write(android.util.Log.INFO, tagOf(source), message);
    }

    public static void logError(Object source, Throwable e) {
        if (enabled) {
            // The message is the throwable's toString, or "null" when e is null, and the throwable
            // is handed to Log.e so its stack trace is logged as well.
            android.util.Log.e(tagOf(source), String.valueOf(e), e);
        }
    }

    private static String tagOf(Object source) {
        // With no source object, the default tag "App" is used.
        if (source == null) {
            return TAG;
        }
        // A Class passed in names itself; any other object is named by its runtime class.
        Class<?> c = source instanceof Class ? (Class<?>) source : source.getClass();
        String name = c.getSimpleName();
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        return name.isEmpty() ? c.getName() : name;
    }

    /** One part is the message; with more, the first is the tag and the rest make the message. */
    private static void write(int priority, Object... parts) {
        // A null or empty parts array logs nothing.
        if (!enabled || parts == null || parts.length == 0) {
            return;
        }
        String tag = TAG;
        int from = 0;
        // Example: write(INFO, "Net", "code=", 200) logs "code=200" under tag "Net", while
        // write(INFO, "ready") logs "ready" under tag "App"; null parts are appended as "null".
        if (parts.length > 1) {
            tag = String.valueOf(parts[0]);
            from = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < parts.length; i++) {
            sb.append(parts[i]);
        }
        android.util.Log.println(priority, tag, sb.toString());
    }
}
