/*
 * Downloads one URL into a file and reports back on the main thread. download resolves the URL
 * against HttpClientFactory's base URL, adds the query parameters and enqueues a GET on the shared
 * client. The callback streams the body into filePath + ".part", and only after the last byte does
 * it delete the old target and rename the part file onto it. Progress, success and every failure
 * are posted through one main-looper Handler.
 */
package com.pelridor.erban.libcommon.net.http;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.xchat_framework.http_image.http.ProgressInfo;
import com.pelridor.xchat_framework.http_image.http.ProgressListener;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files through the shared client: the body is written to a temporary file next to the
 * target and moved into place when complete; progress, result and errors come on the main thread.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param params query parameters added to the URL
     * @param useCache false to ask for a fresh copy
     */
    public void download(String url, Map<String, String> params, final String filePath,
                         final ResponseListener<String> listener, final ResponseErrorListener errorListener,
                         final ProgressListener progressListener, boolean useCache) {
        // A null url is caught here, before resolve, which would throw on it. A URL that
        // HttpUrl.parse cannot read, such as a bare path while no base URL is installed, also ends
        // as a RequestError with code 0.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(HttpClientFactory.resolve(url));
        if (parsed == null) {
            fail(errorListener, new RequestError(0, "bad url: " + url, null));
            return;
        }
        HttpUrl.Builder ub = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or a null value are dropped, not sent.
                if (e.getKey() != null && e.getValue() != null) {
                    ub.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        Request.Builder rb = new Request.Builder().url(ub.build()).get();
        // Without the cache, the request carries Cache-Control: no-cache, so a stored copy is not
        // served without checking with the server.
        if (!useCache) {
            rb.header("Cache-Control", "no-cache");
        }
        HttpClientFactory.getClient().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(errorListener, new RequestError(0, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on an OkHttp thread; the body is closed on every path, including the early
                // error return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(errorListener, new RequestError(response.code(), "HTTP " + response.code(), null));
                        return;
                    }
                    File target = new File(filePath);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    File tmp = new File(filePath + ".part");
                    long total = body.contentLength();
                    long done = 0;
                    long lastReported = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Posts only when the whole percentage changes, so at most 101 times
                            // for a known length: with total 200000, 16384 bytes give 8 and 32768
                            // give 16. With an unknown length (contentLength of -1), every chunk
                            // is posted.
                            if (progressListener != null && (total <= 0 || done * 100 / total != lastReported)) {
                                lastReported = total <= 0 ? done : done * 100 / total;
                                final ProgressInfo info = new ProgressInfo(done, total);
                                main.post(() -> progressListener.onProgress(info));
                            }
                        }
                    }
                    // renameTo may refuse to overwrite an existing file, so the old target goes
                    // first; a failed delete or rename becomes an IOException and so an error with
                    // code 0.
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target);
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot move download to " + target);
                    }
                    if (listener != null) {
                        main.post(() -> listener.onResponse(target.getAbsolutePath()));
                    }
                } catch (IOException e) {
                    fail(errorListener, new RequestError(0, e.getMessage(), e));
                }
            }
        });
    }

    /**
     * Errors from every path pass through here and reach errorListener, when it is set, on the
     * main thread.
     */
    private void fail(final ResponseErrorListener errorListener, final RequestError error) {
        if (errorListener != null) {
            main.post(() -> errorListener.onErrorResponse(error));
        }
    }
}
