package com.pelridor.xchat_framework.http_image.http;

/** Receives a finished request's result on the main thread. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
