package app.iap.network.http;

import java.io.IOException;

import retrofit2.Call;

/** One SDK request, which can be sent again (each send uses a fresh copy). */
public class HttpCall<T> {
    private final Call<T> call;

    public HttpCall(Call<T> call) {
        this.call = call;
    }

    public HttpResponse<T> execute() throws IOException {
        return new HttpResponse<>(call.clone().execute());
    }

    @Override
    public String toString() {
        return "HttpCall{" + call.request().url() + "}";
    }
}
