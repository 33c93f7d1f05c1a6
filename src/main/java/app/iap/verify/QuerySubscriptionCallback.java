/*
 * Handles the server's reply to a subscription query on the main thread and passes the result to
 * the subscription listener. A successful HTTP response with a success result code and non-empty
 * data is parsed into a product and given to onProductRestored. Empty data is only logged. A
 * non-success code, a parse failure, an unsuccessful HTTP response or a transport failure builds
 * an error for onRestoreFailed. When the listener is null, nothing is reported.
 */
package app.iap.verify;

import android.text.TextUtils;

import app.payment.core.SubscriptionRestorer;

import app.iap.network.http.HttpCall;
import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.NetworkResponseBody;
import app.iap.network.http.SdkServer.PaymentCallbacks;

import com.base.util.LogUtil;
import com.base.util.ThreadUtils;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.info.BranelinToolIAPError;

import org.json.JSONObject;

public class QuerySubscriptionCallback implements PaymentCallbacks.ResultCallback<NetworkResponseBody> {

    /**
     * Each use casts this to SubscriptionRestorer, so the listener passed in must be one, or the
     * main-thread task throws ClassCastException.
     */
    public final SubscriptionListenerHolder.SubscriptionListener subscriptionListener;

    public QuerySubscriptionCallback(SubscriptionListenerHolder holder, SubscriptionListenerHolder.SubscriptionListener listener){
        subscriptionListener = listener;
    }

    @Override
    public long getRetryDelay(int times) {
        // Every retry waits 5000 ms, whatever the attempt count.
        return 5000L;
    }

    @Override
    public void onResponse(HttpCall<NetworkResponseBody> call, final HttpResponse<NetworkResponseBody> response) {
        // Listener calls always run on the main thread, never on the network thread that delivered
        // the response.
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                BranelinToolIAPError.Builder errorBuilder;
                SubscriptionRestorer restorer;
                BranelinToolIAPError error;
                // The HTTP status is checked first. The result code inside the body is consulted
                // only when the HTTP response succeeded.
                if (response.raw.isSuccessful()) {
                    if (!PaymentCallbacks.isSuccess(((NetworkResponseBody) response.body).resultCode)) {
                        if (QuerySubscriptionCallback.this.subscriptionListener != null) {
                            // Type 7 is used for a refused query, for parse errors and for
                            // transport failures; only the unsuccessful-HTTP path below uses 4.
                            errorBuilder = BranelinToolIAPError.newBuilder(7);
                            errorBuilder.error.clientMessage = "querySubscriptionByReceiptNetworkError";
                            errorBuilder.error.domainCode = response.code();
                            errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                            restorer = (SubscriptionRestorer) QuerySubscriptionCallback.this.subscriptionListener;
                            error = errorBuilder.error;
                            restorer.onRestoreFailed(error);
                        }
                    } else if (QuerySubscriptionCallback.this.subscriptionListener != null) {
                        try {
                            // Empty data is taken to mean nothing to restore. The body is logged
                            // and the method returns before either listener method is called, so
                            // the caller gets no callback for this request.
                            if (TextUtils.isEmpty(((NetworkResponseBody) response.body).data)) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("拉取已购服务器返回：");
                                stringBuilder.append(response.body.toString());
                                LogUtil.debug(stringBuilder.toString());
                                return;
                            }
                            // Malformed JSON in data throws here and is reported by the catch as a
                            // parse error.
                            BranelinToolIAPProduct product = new BranelinToolIAPProduct(true, (JSONObject) new JSONObject(((NetworkResponseBody) response.body).data));
                            ((SubscriptionRestorer) QuerySubscriptionCallback.this.subscriptionListener).onProductRestored(product);
                        } catch (Exception e) {
                            // The catch also receives anything thrown from onProductRestored, and
                            // reports it with the same parse-error message.
                            errorBuilder = BranelinToolIAPError.newBuilder(7);
                            errorBuilder.error.clientMessage = "querySubscriptionByReceiptParseJsonError";
                            errorBuilder.error.domainCode = response.code();
                            errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                            restorer = (SubscriptionRestorer) QuerySubscriptionCallback.this.subscriptionListener;
                            error = errorBuilder.error;
                            restorer.onRestoreFailed(error);
                        }
                    }
                } else if (QuerySubscriptionCallback.this.subscriptionListener != null) {
                    // Type 4 marks an unsuccessful HTTP response, matching the order-creation
                    // callback.
                    errorBuilder = BranelinToolIAPError.newBuilder(4);
                    errorBuilder.error.clientMessage = "querySubscriptionByReceiptNetworkError";
                    errorBuilder.error.domainCode = response.code();
                    errorBuilder.error.domainMessage = response.body != null ? response.body.toString() : "";
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    restorer = (SubscriptionRestorer) QuerySubscriptionCallback.this.subscriptionListener;
                    error = errorBuilder.error;
                    restorer.onRestoreFailed(error);
                }
            }
        });
    }

    @Override
    public void onFailure(HttpCall<NetworkResponseBody> call, final Throwable throwable) {
        throwable.printStackTrace();
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                if (QuerySubscriptionCallback.this.subscriptionListener != null) {
                    // A transport failure has no response code or body, so the throwable is
                    // attached as the exception instead.
                    BranelinToolIAPError.Builder errorBuilder = BranelinToolIAPError.newBuilder(7);
                    errorBuilder.error.clientMessage = "querySubscriptionByReceiptNetworkError";
                    errorBuilder.error.exception = throwable;
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    ((SubscriptionRestorer) QuerySubscriptionCallback.this.subscriptionListener).onRestoreFailed(errorBuilder.error);
                }
            }
        });
    }

    @Override
    public void onRetryFailure(HttpCall<NetworkResponseBody> httpCall, Throwable throwable, int i) {

    }
}
