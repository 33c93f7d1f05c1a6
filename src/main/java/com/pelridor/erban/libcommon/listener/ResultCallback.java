package com.pelridor.erban.libcommon.listener;

/**
 * The outcome of an operation: its result, or an error code and message.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(int code, String error);
}
