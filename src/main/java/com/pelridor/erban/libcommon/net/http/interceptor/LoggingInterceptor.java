/*
 * Wraps each call in debug log lines: the method and URL before the call goes on, then the code
 * and elapsed time, or the failure, which is rethrown unchanged.
 */
package com.pelridor.erban.libcommon.net.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL, answer code and time.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            // The nanoTime difference divided by 1,000,000 gives whole milliseconds; for example,
            // 1,534,000 ns logs as 1 ms.
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
    }
}
