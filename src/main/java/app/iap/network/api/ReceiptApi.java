/*
 * Declares one receipt check: a POST of a prepared string body and the caller's headers to the
 * Google validation path, returning the server envelope.
 */
package app.iap.network.api;

import app.iap.network.http.HttpCall;
import app.iap.network.http.SdkServer.NetworkResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ReceiptApi {
    @POST("sdk/pay/google/validate")
    HttpCall<NetworkResponseBody> validateGooglePayReceipt(@HeaderMap Map<String, String> headers, @Body String body);
}
