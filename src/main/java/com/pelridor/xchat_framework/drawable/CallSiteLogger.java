/*
 * Writes Android log lines prefixed with the calling thread's id and the caller's source file and
 * line. It finds the caller by building a Throwable and reading one frame of its stack trace. The
 * debug, log and info methods share one fixed log tag, while error logs under the tag it is given.
 */
package com.pelridor.xchat_framework.drawable;

import android.util.Log;

public class CallSiteLogger {
    public static void debug(String tag, String msg) {
        // Frame 0 is debugAtDepth itself and frame 1 is this method, so depth 2 points at the code
        // that called debug.
        debugAtDepth(tag, msg, 2);
    }

    public static void log(String tag, String msg) {
        infoAtDepth(tag, msg, 2);
    }

    public static void info(String tag, String msg) {
        infoAtDepth(tag, msg, 2);
    }

    public static void error(String tag, String msg) {
        Throwable e = new Throwable();
        // Frame 1 is the direct caller of error, because the Throwable is built here and not in a
        // helper.
        StackTraceElement ste = e.getStackTrace()[1];
        Log.e(tag, formatError(tag, msg, ste));
    }

    public static void infoAtDepth(String tag, String msg, int depth) {
        Throwable e = new Throwable();
        // A depth past the end of the trace throws ArrayIndexOutOfBoundsException.
        StackTraceElement ste = e.getStackTrace()[depth];
        Log.i("lannolio_1130", "[" + tag + "]" + formatLocation(msg, ste));
    }

    public static void debugAtDepth(String tag, String msg, int depth) {
        Throwable e = new Throwable();
        StackTraceElement ste = e.getStackTrace()[depth];
        Log.d("lannolio_1130", "[" + tag + "]" + formatLocation(msg, ste));
    }

    private static String formatError(String tag, String msg, StackTraceElement ste) {
        return "[" + tag + "]" + formatLocation(msg, ste);
    }

    /**
     * Builds a string such as "[12](Foo.java:42):msg". A negative line number drops ":42", and a
     * frame with no file name gives "(Unknown Source)" with no colon before the message.
     */
    private static String formatLocation(String msg, StackTraceElement ste) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("[");
        logMessage.append(Thread.currentThread().getId());
        logMessage.append("]");

        if (ste.isNativeMethod()) {
            logMessage.append("(Native Method)");
        } else {
            String fName = ste.getFileName();

            if (fName == null) {
                logMessage.append("(Unknown Source)");
            } else {
                int lineNumber = ste.getLineNumber();
                logMessage.append('(');
                logMessage.append(fName);

                if (lineNumber >= 0) {
                    logMessage.append(':');
                    logMessage.append(lineNumber);
                }
                logMessage.append("):");
            }
        }
        logMessage.append(msg);
        return logMessage.toString();
    }
}
