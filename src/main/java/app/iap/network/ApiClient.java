package app.iap.network;

import lib.network.client.http.HttpClient;

/** The receipt APIs' client: the SDK's one HTTP client. */
public final class ApiClient {
    private ApiClient() {
    }

    public static HttpClient getInstance() {
        return HttpClient.getInstance();
    }
}
