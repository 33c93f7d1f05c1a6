/*
 * Receives the network outcome of one receipt-validation request and keeps its original inputs so
 * the request can be re-sent. A response is handed to ValidateResponseHandler and a transport
 * failure to ValidateFailureHandler. Both run on the main thread, where the validator's listener
 * is told the result.
 */
package app.iap.verify;

import app.iap.network.http.HttpCall;
import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.NetworkResponseBody;
import app.iap.network.http.SdkServer.PaymentCallbacks;

import com.base.util.LogUtil;
import com.base.util.ThreadUtils;

public class ValidateCallback implements PaymentCallbacks.ResultCallback<NetworkResponseBody> {
    public final GooglePayValidator validator;
    public final String orderId;
    public final String transactionId;
    public final String purchaseData;
    public final String dataSignature;

    /**
     * These fields are read back by RetryValidateTask to repeat the request, so they must match
     * what was sent.
     */
    public ValidateCallback(GooglePayValidator googlePayValidator, String id, String transaction, String purchase, String signature) {
        this.validator = googlePayValidator;
        this.orderId = id;
        this.transactionId = transaction;
        this.purchaseData = purchase;
        this.dataSignature = signature;
    }

    @Override
    public long getRetryDelay(int i) {
        LogUtil.info("startAccessServer--onRetryDelay");
        // Each retry waits 2000 ms, whatever the attempt number.
        return 2000;
    }

    @Override
    public void onResponse(HttpCall<NetworkResponseBody> call, HttpResponse<NetworkResponseBody> response) {
        LogUtil.info("startAccessServer--onResponse");
        ThreadUtils.runOnMainThread(new ValidateResponseHandler(this, response));
    }

    @Override
    public void onFailure(HttpCall<NetworkResponseBody> call, final Throwable throwable) {
        LogUtil.info("startAccessServer--onFailure");
        throwable.printStackTrace();
        ThreadUtils.runOnMainThread(new ValidateFailureHandler(this, throwable));
    }

    @Override
    public void onRetryFailure(HttpCall<NetworkResponseBody> call, Throwable throwable, int i) {
        // Only logs; the listener is not told anything from this method.
        LogUtil.warn("验证票据网络问题-gg");
        throwable.printStackTrace();
    }
}
