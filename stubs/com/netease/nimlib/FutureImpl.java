// Stand-in for the NetEase IM SDK: a call's result, handed to the callback once both are known.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public class FutureImpl<T> implements AbortableFuture<T> {
    private boolean done;
    private boolean aborted;
    private int code;
    private T value;
    private Throwable error;
    private RequestCallback<T> callback;

    public static <T> FutureImpl<T> success(T value) {
        FutureImpl<T> f = new FutureImpl<>();
        f.complete(ResponseCode.RES_SUCCESS, value, null);
        return f;
    }

    public static <T> FutureImpl<T> failure(int code) {
        FutureImpl<T> f = new FutureImpl<>();
        f.complete(code, null, null);
        return f;
    }

    public void complete(int code, T value, Throwable error) {
        RequestCallback<T> cb;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.code = code;
            this.value = value;
            this.error = error;
            cb = callback;
        }
        if (cb != null) {
            NimServer.post(() -> fire(cb));
        }
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        boolean ready;
        synchronized (this) {
            this.callback = callback;
            ready = done;
        }
        if (ready && callback != null) {
            NimServer.post(() -> fire(callback));
        }
    }

    private void fire(RequestCallback<T> cb) {
        if (aborted) {
            return;
        }
        if (error != null) {
            cb.onException(error);
        } else if (code == ResponseCode.RES_SUCCESS) {
            cb.onSuccess(value);
        } else {
            cb.onFailed(code);
        }
    }

    @Override
    public boolean abort() {
        aborted = true;
        return !done;
    }
}
