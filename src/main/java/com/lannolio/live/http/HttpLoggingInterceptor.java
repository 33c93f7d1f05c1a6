/*
 * Logs each OkHttp exchange as two messages, one built before the request is sent and one after
 * the response arrives with the elapsed time, each at the configurable java.util.logging level.
 * The two volatile fields let the setters run from any thread, and each exchange reads them when
 * it passes through intercept.
 */
package com.lannolio.live.http;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each HTTP exchange to java.util.logging under the given tag: the request line (BASIC),
 * with headers (HEADERS), with bodies (BODY); NONE logs nothing.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level level = Level.NONE;
    private volatile java.util.logging.Level logLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogLevel(java.util.logging.Level logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // compareTo follows the enum's declaration order, so both HEADERS and BODY add headers;
        // reordering the constants would change which levels log them.
        if (level.compareTo(Level.HEADERS) >= 0) {
            out.append('\n').append(request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a fresh Buffer and decoded as UTF-8 for the log text.
            request.body().writeTo(buffer);
            out.append('\n').append(buffer.readUtf8());
        }
        logger.log(logLevel, out.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        StringBuilder in = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            in.append('\n').append(response.headers());
        }
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null) {
            MediaType type = body.contentType();
            // string() reads the body through, so a new body is built from the same text and
            // content type and returned in its place.
            String text = body.string();
            in.append('\n').append(text);
            logger.log(logLevel, in.toString());
            return response.newBuilder().body(ResponseBody.create(type, text)).build();
        }
        // Below BODY the response goes back unchanged, with its body still unread.
        logger.log(logLevel, in.toString());
        return response;
    }
}
