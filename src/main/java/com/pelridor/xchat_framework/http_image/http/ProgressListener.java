package com.pelridor.xchat_framework.http_image.http;

/** Receives a transfer's progress on the main thread. */
public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
