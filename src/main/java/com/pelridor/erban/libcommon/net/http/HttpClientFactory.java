package com.pelridor.erban.libcommon.net.http;

import android.content.Context;

import com.pelridor.erban.libcommon.net.http.client.builder.ClientBuilder;

import okhttp3.OkHttpClient;

/**
 * Makes the builder of the shared OkHttp client and keeps what it built: the client the app's
 * plain requests go through and the base URL that relative request paths are resolved against.
 */
public final class HttpClientFactory {

    private static volatile OkHttpClient client;
    private static volatile String baseUrl;

    private HttpClientFactory() {
    }

    public static ClientBuilder create(Context context) {
        return new ClientBuilder(context);
    }

    /** Called by {@link ClientBuilder#build()}. */
    public static void install(OkHttpClient built, String base) {
        client = built;
        baseUrl = base;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** An absolute URL as it is; a path joined to the base URL. */
    public static String resolve(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        if (url.startsWith("http://") || url.startsWith("https://") || baseUrl == null) {
            return url;
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            return baseUrl + "/" + url;
        }
        return baseUrl + url;
    }
}
