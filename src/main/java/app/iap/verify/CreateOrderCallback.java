/*
 * Handles the server's reply to an order-creation request and hands the result to the order
 * listener on the main thread. A successful HTTP response whose result code also counts as success
 * has its data parsed into a PaymentOrder, which goes to startPayment. Each other outcome builds
 * an error and calls notifyFailure: a non-success result code, a parse failure, an unsuccessful
 * HTTP response or a transport failure. When the listener is null, nothing is reported.
 */
package app.iap.verify;

import app.payment.core.PaymentSession;
import app.payment.model.PaymentOrder;

import app.iap.network.http.HttpCall;
import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.NetworkResponseBody;
import app.iap.network.http.SdkServer.PaymentCallbacks;

import com.base.util.JsonUtil;
import com.base.util.ThreadUtils;
import com.branelin.core.info.BranelinToolIAPError;

import org.json.JSONObject;

public class CreateOrderCallback implements PaymentCallbacks.ResultCallback<NetworkResponseBody> {

    /**
     * Every use casts this to PaymentSession, so the listener passed in must be a PaymentSession
     * or the main-thread task throws ClassCastException.
     */
    public final OrderListenerHolder.OrderListener orderListener;

    public CreateOrderCallback(OrderListenerHolder holder, OrderListenerHolder.OrderListener listener){
        orderListener = listener;
    }

    @Override
    public long getRetryDelay(int times) {
        // Every retry waits 5000 ms; the attempt count does not change the delay.
        return 5000L;
    }

    @Override
    public void onResponse(HttpCall<NetworkResponseBody> call, final HttpResponse<NetworkResponseBody> response) {
        // All handling, including the listener callbacks, is moved off the network thread onto the
        // main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                BranelinToolIAPError.Builder errorBuilder;
                PaymentSession session;
                BranelinToolIAPError error;
                // raw.isSuccessful looks only at the HTTP layer; the application-level result code
                // inside the body is checked separately below.
                if (response.raw.isSuccessful()) {
                    if (!PaymentCallbacks.isSuccess(((NetworkResponseBody) response.body).resultCode)) {
                        if (CreateOrderCallback.this.orderListener != null) {
                            // Error type 5 is shared by this path, the parse-error path and
                            // onFailure; only the unsuccessful-HTTP path below uses 4.
                            errorBuilder = BranelinToolIAPError.newBuilder(5);
                            errorBuilder.error.clientMessage = "createOrderNetworkError";
                            errorBuilder.error.domainCode = response.code();
                            errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                            session = (PaymentSession) CreateOrderCallback.this.orderListener;
                            error = errorBuilder.error;
                            session.notifyFailure(error);
                        }
                    } else if (CreateOrderCallback.this.orderListener != null) {
                        try {
                            // data must be a JSON object holding a "param" object and an
                            // "order_id" string. Bad JSON or a missing key throws and is reported
                            // by the catch as a parse error.
                            JSONObject jsonObj = new JSONObject(response.body.data);
                            PaymentOrder paymentOrder = new PaymentOrder(JsonUtil.toMap(jsonObj.getJSONObject("param")), jsonObj.getString("order_id"));
                            ((PaymentSession) CreateOrderCallback.this.orderListener).startPayment(paymentOrder);
                        } catch (Exception e) {
                            // The catch also receives anything thrown from startPayment, and
                            // reports it with the same parse-error message.
                            errorBuilder = BranelinToolIAPError.newBuilder(5);
                            errorBuilder.error.clientMessage = "createOrderParseJsonError";
                            errorBuilder.error.domainCode = response.code();
                            errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                            session = (PaymentSession) CreateOrderCallback.this.orderListener;
                            error = errorBuilder.error;
                            session.notifyFailure(error);
                        }
                    }
                } else if (CreateOrderCallback.this.orderListener != null) {
                    // Type 4 marks the case where the HTTP response itself was unsuccessful, apart
                    // from the type 5 failures above.
                    errorBuilder = BranelinToolIAPError.newBuilder(4);
                    errorBuilder.error.clientMessage = "createOrderNetworkError";
                    errorBuilder.error.domainCode = response.code();
                    errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    session = (PaymentSession) CreateOrderCallback.this.orderListener;
                    error = errorBuilder.error;
                    session.notifyFailure(error);
                }
            }
        });
    }


    @Override
    public void onFailure(HttpCall<NetworkResponseBody> call, final Throwable throwable) {
        throwable.printStackTrace();
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                if (CreateOrderCallback.this.orderListener != null) {
                    // A transport failure has no response, so the throwable is attached in place
                    // of a domain code and message.
                    BranelinToolIAPError.Builder errorBuilder = BranelinToolIAPError.newBuilder(5);
                    errorBuilder.error.clientMessage = "createOrderNetworkError";
                    errorBuilder.error.exception = throwable;
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    ((PaymentSession) CreateOrderCallback.this.orderListener).notifyFailure(errorBuilder.error);
                }
            }
        });
    }

    @Override
    public void onRetryFailure(HttpCall<NetworkResponseBody> httpCall, Throwable throwable, int i) {

    }
}
