package com.pelridor.xchat_framework.http_image.http;

/** Bytes done and bytes in all (-1 when the size is unknown). */
public class ProgressInfo {

    private final long progress;
    private final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
