package com.pelridor.xchat_framework.http_image.http;

/** Receives a failed request's error on the main thread. */
public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
