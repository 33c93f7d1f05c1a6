// Stand-in for Glide's RequestBuilder (com.bumptech.glide): loads a model (http URL, file, Uri or resource id) into a target.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestBuilder<T> extends BaseRequestOptions<RequestBuilder<T>> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    /**
     * The memory cache holds at most 64 bitmaps whatever their size; Glide sizes its memory cache
     * in bytes.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(64);
    /** The latest request per target: a reused view ignores results of its older loads. */
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();

    private final RequestManager manager;
    private final Class<T> resourceClass;
    private Object model;
    private RequestBuilder<T> thumbnail;

    protected RequestBuilder(RequestManager manager, Class<T> resourceClass) {
        this.manager = manager;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> load(String url) {
        return load((Object) url);
    }

    public RequestBuilder<T> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<T> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<T> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    /** Shown in the target while the main load runs; dropped once the main result is in. */
    public RequestBuilder<T> thumbnail(RequestBuilder<T> thumbnailRequest) {
        this.thumbnail = thumbnailRequest;
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        // No main-thread check is made here; Glide's into(ImageView) throws
        // IllegalArgumentException off the main thread.
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // Only CENTER_CROP adds a transformation here; Glide also maps CENTER_INSIDE, FIT_XY and
        // the FIT_CENTER, FIT_START and FIT_END scale types to a default transformation when none
        // is set.
        if (transformations.isEmpty() && view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            centerCrop();
        }
        return into(new ViewTarget<>(view));
    }

    public <Y extends Target<T>> Y into(Y target) {
        Object key = target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : target;
        Object token = new Object();
        // A new load for the same target only replaces the token: the older load keeps running and
        // onLoadCleared is not called, while Glide clears the previous request on that target.
        synchronized (CURRENT) {
            CURRENT.put(key, token);
        }
        int[] size = sizeOf(target);
        manager.start(() -> begin(target, key, token, size[0], size[1], true));
        return target;
    }

    /** Loads into the memory cache only. */
    public Target<T> preload() {
        PreloadTarget<T> target = new PreloadTarget<>();
        manager.start(() -> begin(target, target, null, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, false));
        return target;
    }

    public FutureTarget<T> submit() {
        return submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /** Loads on a worker thread; get() waits for the result (call it off the main thread). */
    public FutureTarget<T> submit(int width, int height) {
        RequestFuture<T> future = new RequestFuture<>();
        EXECUTOR.execute(() -> {
            try {
                future.onResourceReady(resolve(width, height), null);
            } catch (Exception e) {
                future.fail(e);
            }
        });
        return future;
    }

    private void begin(Target<T> target, Object key, Object token, int width, int height, boolean onMain) {
        Context context = manager.context;
        target.onLoadStarted(drawable(context, placeholderId, placeholderDrawable));
        if (model == null || (model instanceof String && ((String) model).isEmpty())) {
            if (thumbnail != null) {
                thumbnail.begin(new ThumbnailTarget<>(target, key, token), key, token, width, height, onMain);
            }
            deliverFailure(target, key, token);
            return;
        }
        Bitmap cached = MEMORY.get(cacheKey(width, height));
        if (cached != null || model instanceof Integer) {
            try {
                deliver(target, key, token, resolve(width, height));
            } catch (Exception e) {
                deliverFailure(target, key, token);
            }
            return;
        }
        if (thumbnail != null) {
            thumbnail.begin(new ThumbnailTarget<>(target, key, token), key, token, width, height, onMain);
        }
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = resolve(width, height);
            } catch (Exception e) {
                post(() -> deliverFailure(target, key, token));
                return;
            }
            post(() -> deliver(target, key, token, result));
        });
    }

    private static boolean isCurrent(Object key, Object token) {
        if (token == null) return true;
        synchronized (CURRENT) {
            return CURRENT.get(key) == token;
        }
    }

    private void deliver(Target<T> target, Object key, Object token, T result) {
        if (isCurrent(key, token)) {
            // The transition passed is always null here; Glide hands targets a Transition object,
            // a no-op one when none is set.
            target.onResourceReady(result, null);
        }
    }

    private void deliverFailure(Target<T> target, Object key, Object token) {
        if (!isCurrent(key, token)) return;
        Drawable error = drawable(manager.context, errorId, errorDrawable);
        target.onLoadFailed(error != null ? error : drawable(manager.context, placeholderId, placeholderDrawable));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static int[] sizeOf(Target<?> target) {
        if (target instanceof ViewTarget) {
            ViewTarget<?, ?> vt = (ViewTarget<?, ?>) target;
            return new int[] {vt.getWidth(), vt.getHeight()};
        }
        if (target instanceof com.bumptech.glide.request.target.CustomTarget) {
            com.bumptech.glide.request.target.CustomTarget<?> ct =
                    (com.bumptech.glide.request.target.CustomTarget<?>) target;
            return new int[] {ct.getWidth(), ct.getHeight()};
        }
        return new int[] {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
    }

    private static Drawable drawable(Context context, int id, Drawable given) {
        if (given != null) return given;
        if (id == 0) return null;
        try {
            return context.getDrawable(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String cacheKey(int width, int height) {
        StringBuilder sb = new StringBuilder(String.valueOf(model)).append('@').append(width).append('x').append(height);
        for (Transformation<Bitmap> t : transformations) {
            sb.append('|').append(t.getCacheKey());
        }
        return sb.toString();
    }

    /** Fetches and decodes the model, applies the transformations, and returns it as the requested class. */
    @SuppressWarnings("unchecked")
    private T resolve(int width, int height) throws IOException {
        Context context = manager.context;
        String key = cacheKey(width, height);
        Bitmap bitmap = MEMORY.get(key);
        Drawable drawable = null;
        if (bitmap == null) {
            if (model instanceof Bitmap) {
                bitmap = (Bitmap) model;
            } else if (model instanceof Drawable) {
                drawable = (Drawable) model;
            } else if (model instanceof Integer) {
                int id = (Integer) model;
                if (resourceClass == Bitmap.class) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                } else {
                    drawable = context.getDrawable(id);
                }
            } else {
                // Images are decoded at full size here; width and height only reach the
                // transformations and the cache key, while Glide downsamples to the target size.
                bitmap = decode(context, model);
            }
            if (drawable instanceof BitmapDrawable && !transformations.isEmpty()) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                drawable = null;
            }
            if (bitmap == null && drawable == null) {
                throw new IOException("Failed to load " + model);
            }
            if (bitmap != null) {
                for (Transformation<Bitmap> t : transformations) {
                    bitmap = t.transform(bitmap, width, height);
                }
                // The disk cache strategy only gates the in-memory cache here and nothing goes to
                // disk; Glide applies it to its disk cache.
                if (diskCacheStrategy.isResourceCacheable() || diskCacheStrategy.isDataCacheable()) {
                    MEMORY.put(key, bitmap);
                }
            }
        }
        if (resourceClass == Bitmap.class) {
            if (bitmap == null) {
                throw new IOException("Not a bitmap: " + model);
            }
            return (T) bitmap;
        }
        return (T) (drawable != null ? drawable : new BitmapDrawable(context.getResources(), bitmap));
    }

    private static Bitmap decode(Context context, Object model) throws IOException {
        Uri uri;
        if (model instanceof File) {
            return BitmapFactory.decodeFile(((File) model).getPath());
        } else if (model instanceof Uri) {
            uri = (Uri) model;
        } else {
            String s = String.valueOf(model);
            if (s.startsWith("/")) {
                return BitmapFactory.decodeFile(s);
            }
            uri = Uri.parse(s);
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
                return fetch(uri.toString());
            case "file":
                return BitmapFactory.decodeFile(uri.getPath());
            case ContentResolver.SCHEME_CONTENT:
            case ContentResolver.SCHEME_ANDROID_RESOURCE:
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            default:
                throw new IOException("Unsupported model " + model);
        }
    }

    /** HTTP fetch; only this machine's loopback is reached, any other host fails the load. */
    private static Bitmap fetch(String url) throws IOException {
        URL u = new URL(url);
        InetAddress address = InetAddress.getByName(u.getHost());
        if (!address.isLoopbackAddress()) {
            throw new IOException("Host not reachable from here: " + u.getHost());
        }
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            byte[] data = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }

    /** Passes thumbnail results to the real target until the main load has delivered. */
    private static final class ThumbnailTarget<T> implements Target<T> {
        private final Target<T> target;
        private final Object key;
        private final Object token;

        ThumbnailTarget(Target<T> target, Object key, Object token) {
            this.target = target;
            this.key = key;
            this.token = token;
        }

        @Override public void onLoadStarted(android.graphics.drawable.Drawable placeholder) { }

        @Override public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) { }

        @Override
        public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> t) {
            if (isCurrent(key, token)) {
                target.onResourceReady(resource, t);
            }
        }

        @Override public void onLoadCleared(android.graphics.drawable.Drawable placeholder) { }
    }

    private static final class PreloadTarget<T> implements Target<T> {
        @Override public void onLoadStarted(Drawable placeholder) { }
        @Override public void onLoadFailed(Drawable errorDrawable) { }
        @Override public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> t) { }
        @Override public void onLoadCleared(Drawable placeholder) { }
    }

    private static final class RequestFuture<T> implements FutureTarget<T> {
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile T result;
        private volatile Exception failure;
        private volatile boolean cancelled;

        void fail(Exception e) {
            failure = e;
            done.countDown();
        }

        @Override public void onLoadStarted(Drawable placeholder) { }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            fail(new IOException("Load failed"));
        }

        @Override
        public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> t) {
            result = resource;
            done.countDown();
        }

        @Override public void onLoadCleared(Drawable placeholder) { }

        /**
         * Cancelling only wakes the waiters; the worker still runs resolve to its end, unlike
         * Glide, which clears the running request.
         */
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (done.getCount() == 0) return false;
            cancelled = true;
            done.countDown();
            return true;
        }

        @Override public boolean isCancelled() { return cancelled; }

        @Override public boolean isDone() { return done.getCount() == 0; }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            // On the main thread this just blocks; Glide's future throws IllegalArgumentException
            // there unless the load is already done.
            done.await();
            return outcome();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            if (!done.await(timeout, unit)) throw new TimeoutException();
            return outcome();
        }

        private T outcome() throws ExecutionException {
            if (cancelled) throw new java.util.concurrent.CancellationException();
            if (failure != null) throw new ExecutionException(failure);
            return result;
        }
    }
}
