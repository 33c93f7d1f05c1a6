package com.pelridor.xchat_framework.http_image.http;

/** Why a request failed: an HTTP status (0 when none came back) and a message. */
public class RequestError extends Exception {

    private final int statusCode;

    public RequestError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
