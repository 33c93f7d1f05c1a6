/*
 * Every show variant ends in showTextToast, which picks a context, then creates and shows the
 * toast on the main thread, cancelling the one held in current first. The resource variants first
 * turn the id into text.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Shows short texts as toasts, one at a time (a new one replaces the one showing), from any
 * thread. Empty texts are not shown.
 */
public final class ToastUtils {

    /**
     * Only read and written inside the runnable, which always runs on the main thread.
     */
    private static Toast current;
    /**
     * Created on the first call from a thread other than the main one, and reused after.
     */
    private static Handler handler;

    private ToastUtils() {
    }

    public static void showTextToast(Context context, CharSequence text, int length) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is kept, not the caller's; BasicConfig's app context is used
        // when none is given.
        final Context ctx = context != null ? context.getApplicationContext() : BasicConfig.INSTANCE.getAppContext();
        if (ctx == null) {
            return;
        }
        Runnable r = () -> {
            if (current != null) {
                current.cancel();
            }
            // Any length other than LENGTH_LONG becomes LENGTH_SHORT.
            current = Toast.makeText(ctx, text, length == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        };
        // Toasts are shown from the main thread; other threads post the work there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(r);
        }
    }

    public static void showResToast(Context context, int resId, int length) {
        // A context is needed to resolve the text; an empty string resource is then not shown.
        Context ctx = context != null ? context : BasicConfig.INSTANCE.getAppContext();
        if (ctx != null) {
            showTextToast(ctx, ctx.getString(resId), length);
        }
    }

    /**
     * The variants without a context use the app context and the short length.
     */
    public static void show(CharSequence text) {
        showTextToast(null, text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showResToast(null, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        showTextToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        showResToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int length) {
        showTextToast(context, text, length);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastLong(CharSequence text) {
        showTextToast(null, text, Toast.LENGTH_LONG);
    }

    public static void toast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }
}
