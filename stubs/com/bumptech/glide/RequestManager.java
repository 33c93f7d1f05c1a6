// Stand-in for Glide's RequestManager (com.bumptech.glide): starts loads for one context, pauses and resumes them.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    final Context context;
    private boolean paused;
    private final List<Runnable> pending = new ArrayList<>();

    protected RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(this, Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public synchronized void pauseRequests() {
        // This only sets the flag, so loads already started run on; Glide's pauseRequests also
        // pauses requests in progress and restarts them on resume.
        paused = true;
    }

    public void resumeRequests() {
        List<Runnable> toRun;
        synchronized (this) {
            paused = false;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    /** Runs the start of a request now, or keeps it until resumeRequests() when paused. */
    void start(Runnable request) {
        synchronized (this) {
            if (paused) {
                pending.add(request);
                return;
            }
        }
        request.run();
    }
}
