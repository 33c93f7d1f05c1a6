/*
 * Base for IM request callbacks, each stamped at construction with a sequence id from one shared
 * static counter.
 */
package com.pelridor.xchat_framework.im;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IMCallBack {
    public static AtomicInteger atomicInt = new AtomicInteger(0);
    private final int callbackId;

    public abstract void onError(int i, String str);

    public abstract void onSuccess(String str);

    public int getCallbackId() {
        return callbackId;
    }

    public IMCallBack() {
        // Ids start at 1; when the counter reaches Integer.MAX_VALUE it resets to 0, so the next
        // id is 1 again.
        callbackId = atomicInt.incrementAndGet();
        if (atomicInt.get() >= Integer.MAX_VALUE) {
            atomicInt.set(0);
        }
    }
}
