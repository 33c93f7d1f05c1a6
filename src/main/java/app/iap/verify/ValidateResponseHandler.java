/*
 * Decides the outcome of a receipt-validation reply on the main thread and reports it to the
 * validator's listener. An HTTP success with a success result code gives onSuccess. Result code
 * 1022 re-sends the request after 2000 ms through RetryValidateTask, up to twice, and then fails.
 * Other result codes fail with type 6, and an unsuccessful HTTP response fails with type 4.
 */
package app.iap.verify;

import android.os.Handler;
import android.os.Looper;

import app.util.text.StringConcat;

import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.NetworkResponseBody;
import app.iap.network.http.SdkServer.PaymentCallbacks;

import com.base.util.LogUtil;
import com.branelin.core.info.BranelinToolIAPError;

public class ValidateResponseHandler implements Runnable {
    public final ValidateCallback callback;
    public final HttpResponse<NetworkResponseBody> response;

    public ValidateResponseHandler(ValidateCallback validatorCallback, HttpResponse<NetworkResponseBody> httpResponse) {
        this.callback = validatorCallback;
        this.response = httpResponse;
    }

    public void run() {
        BranelinToolIAPError.Builder errorBuilder;
        GooglePayValidator.ValidateListener validateListener;
        // The HTTP status is checked first; the result code in the body matters only when the HTTP
        // response succeeded.
        if (this.response.raw.isSuccessful()) {
            LogUtil.info("startAccessServer--response-success");
            if (PaymentCallbacks.isSuccess((this.response.body).resultCode)) {
                LogUtil.info(StringConcat.beginBuilder("startAccessServer--response-isSucceedState:").append((this.response.body).resultCode).toString());
                // With no listener, a successful validation goes unreported.
                if (this.callback.validator.listener != null) {
                    this.callback.validator.listener.onSuccess();
                    return;
                }
                return;
            } else if (this.callback.validator.isRetryCode((this.response.body).resultCode)) {
                LogUtil.info("startAccessServer--response-notSucceedState");
                LogUtil.warn("SDK验证票据返回1022，重试");
                // With retryCount starting at 0, the first 1022 makes it 1 and re-sends. The
                // second makes it 2 and re-sends. The third sees 2, which is not below 2, so it
                // reports failure: at most three validation requests in total.
                if (this.callback.validator.retryCount < 2) {
                    this.callback.validator.retryCount++;
                    // The retry is posted to the main looper after 2000 ms. It calls
                    // sendValidateRequest again, which rebuilds and re-signs the body with a new
                    // timestamp.
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryValidateTask(this), 2000);
                    return;
                }
                validateListener = this.callback.validator.listener;
                if (validateListener != null) {
                    errorBuilder = BranelinToolIAPError.newBuilder(6);
                    errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
                    // domainCode holds the HTTP status from response.code(), not the server's
                    // result code.
                    errorBuilder.error.domainCode = this.response.code();
                    errorBuilder.error.domainMessage = this.response.body != null ? (this.response.body).toString() : "";
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    validateListener.onFailure(errorBuilder.error);
                    return;
                }
                return;
            } else {
                // A result code that is neither success nor 1022 is not retried and fails at once
                // with type 6.
                LogUtil.info(StringConcat.beginBuilder("startAccessServer--response-not SucceedState:").append((this.response.body).resultCode).toString());
                validateListener = this.callback.validator.listener;
                if (validateListener != null) {
                    errorBuilder = BranelinToolIAPError.newBuilder(6);
                    errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
                    errorBuilder.error.domainCode = this.response.code();
                    errorBuilder.error.domainMessage = this.response.body != null ? (this.response.body).toString() : "";
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
                    validateListener.onFailure(errorBuilder.error);
                    return;
                }
                return;
            }
        }
        // This is reached only when the HTTP response was unsuccessful, since each branch above
        // returns.
        LogUtil.info("startAccessServer--response-fail");
        validateListener = this.callback.validator.listener;
        if (validateListener != null) {
            errorBuilder = BranelinToolIAPError.newBuilder(4);
            errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
            errorBuilder.error.domainCode = this.response.code();
            errorBuilder.error.domainMessage = this.response.body != null ? (this.response.body).toString() : "";
            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
            validateListener.onFailure(errorBuilder.error);
        }
    }
}
