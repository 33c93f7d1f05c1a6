package lib.network.client.http.dispatch;

import app.iap.network.http.HttpCall;
import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.PaymentCallbacks.ResultCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends SDK requests off the main thread. A send that fails in transport is tried again up to
 * maxRetries more times, after the callback's delay; each failed try is reported through
 * onRetryFailure, and the last through onFailure. Any answer goes to onResponse.
 */
public class RequestExecutor {
    public enum Singleton {
        INSTANCE;

        public final RequestExecutor instance = new RequestExecutor();
    }

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "branelin-http");
        t.setDaemon(true);
        return t;
    });

    public <T> void execute(final HttpCall<T> call, final ResultCallback<T> callback, final int maxRetries) {
        pool.execute(() -> {
            for (int attempt = 0; ; attempt++) {
                final HttpResponse<T> response;
                try {
                    response = call.execute();
                } catch (IOException | RuntimeException e) {
                    if (attempt >= maxRetries) {
                        callback.onFailure(call, e);
                        return;
                    }
                    callback.onRetryFailure(call, e, attempt + 1);
                    try {
                        Thread.sleep(callback.getRetryDelay(attempt + 1));
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        callback.onFailure(call, ie);
                        return;
                    }
                    continue;
                }
                callback.onResponse(call, response);
                return;
            }
        });
    }

    public <T> void enqueue(HttpCall<T> call, ResultCallback<T> callback, int maxRetries) {
        execute(call, callback, maxRetries);
    }
}
