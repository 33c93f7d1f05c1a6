/*
 * Declares the subscription query. The caller passes the base URL, put unescaped in front of the
 * path, and the JSON text as the body, and gets back the server's envelope.
 */
package lib.network.client.http.api;

import app.iap.network.http.HttpCall;
import app.iap.network.http.SdkServer.NetworkResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SubscriptionApi {
    @POST("{base}sdk/pay/subscription/query")
    HttpCall<NetworkResponseBody> querySubscription(@Path(value = "base", encoded = true) String baseUrl, @Body String body);
}
