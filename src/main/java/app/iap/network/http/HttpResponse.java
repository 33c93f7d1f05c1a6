package app.iap.network.http;

import retrofit2.Response;

/** An answer: the raw HTTP response and the parsed body (null when the status isn't 2xx). */
public class HttpResponse<T> {
    public final okhttp3.Response raw;
    public final T body;

    public HttpResponse(Response<T> response) {
        this.raw = response.raw();
        this.body = response.body();
    }

    public int code() {
        return raw.code();
    }
}
