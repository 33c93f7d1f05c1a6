// Stand-in for RxAndroid's AndroidSchedulers (io.reactivex.android.schedulers): the main-thread scheduler and schedulers for other loopers.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private static final class MainHolder {
        static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    private AndroidSchedulers() { }

    /**
     * Skips RxAndroidPlugins, whose main-thread scheduler hook RxAndroid applies here.
     */
    public static Scheduler mainThread() {
        return MainHolder.DEFAULT;
    }

    public static Scheduler from(Looper looper) {
        if (looper == null) throw new NullPointerException("looper == null");
        return new HandlerScheduler(new Handler(looper));
    }
}
