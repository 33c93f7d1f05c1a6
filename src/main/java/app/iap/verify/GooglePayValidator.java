/*
 * Builds a signed Google Play receipt-validation request and enqueues it with a ValidateCallback
 * that carries the original inputs. When the server answers 1022, ValidateResponseHandler posts a
 * RetryValidateTask that calls sendValidateRequest again with those inputs, and retryCount limits
 * how often. The final result reaches listener as onSuccess or onFailure. listener must be set
 * before calling, because the body is built only when it is non-null.
 */
package app.iap.verify;

import android.text.TextUtils;

import app.iap.network.ApiClient;
import app.iap.network.api.ReceiptApi;
import app.iap.network.http.SdkServer.PaymentCallbacks;
import app.iap.network.http.SdkServer.ResultCode;

import com.base.header.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.SignUtils;
import com.base.util.StringUtils;
import com.branelin.core.info.BranelinToolIAPError;

import java.util.Map;

import org.json.JSONObject;

public class GooglePayValidator {
    /**
     * When this is null, requestBody stays null and no request is enqueued.
     */
    public ValidateListener listener;
    /**
     * Shared across every re-send triggered by a 1022 reply. ValidateResponseHandler stops
     * re-sending once it reaches 2, and nothing here resets it.
     */
    public int retryCount;

    public interface ValidateListener {
        public void onSuccess();

        public void onFailure(BranelinToolIAPError error);
    }

    // The server answers 1022 when the receipt check should be retried
    public final boolean isRetryCode(ResultCode code) {
        // A missing result code is never treated as retryable.
        if (code == null) {
            return false;
        }
        switch (code.code) {
            case 1022:
                return true;
            default:
                return false;
        }
    }

    public final void sendValidateRequest(String orderId, String transactionId, String purchaseData, String dataSignature) {
        String requestBody = null;
        if (listener != null) {
            try {
                JSONObject json = new JSONObject();
                // A null or empty orderId is left out of the body rather than sent blank.
                if (!TextUtils.isEmpty(orderId)) {
                    json.put("order_id", orderId);
                }
                json.put("transaction_id", transactionId);
                json.put("pay_method", "GOOGLE_PAY");
                JSONObject outRealJson = new JSONObject();
                outRealJson.put("purchase_data", purchaseData);
                outRealJson.put("data_signature", dataSignature);
                json.put("google_params", outRealJson);
                // Seconds, not milliseconds: 12,345 ms becomes 12.
                json.put("timestamp", System.currentTimeMillis() / 1000);
                // Signing runs after every other field is put, so the timestamp and google_params
                // are already in the object that SignUtils.sign receives.
                SignUtils.sign(json, "secret", "SIGN_SECRET_PLACEHOLDER");
                requestBody = json.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    BranelinToolIAPError.Builder errorBuilder = BranelinToolIAPError.newBuilder(10003);
                    errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
                    errorBuilder.error.exception = new Exception("requestBody is null");
                    errorBuilder.error.errorDomain = "SDKErrorDomainSDKClient";
                    listener.onFailure(errorBuilder.error);
                }
            } catch (Exception ex) {
                BranelinToolIAPError.Builder errorBuilder = BranelinToolIAPError.newBuilder(10003);
                errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
                errorBuilder.error.exception = ex;
                errorBuilder.error.errorDomain = "SDKErrorDomainSDKClient";
                listener.onFailure(errorBuilder.error);
            }
        }
        LogUtil.info("requestBody:" + requestBody);
        // Only a non-empty body is sent, and each failure path above has already told the
        // listener.
        if(!StringUtils.isEmpty(requestBody)) {
            Map<String, String> headers = HeaderManager.getInstance().getHeaders();
            for (String key : headers.keySet()) {
                String value = (String) headers.get(key);
                StringBuilder sb = new StringBuilder();
                sb.append("key-");
                sb.append(key);
                sb.append(":");
                sb.append(value);
                LogUtil.debug(sb.toString());
            }
            // The callback keeps all four inputs so that a retry can rebuild the same request with
            // a fresh timestamp and signature.
            PaymentCallbacks.Holder.INSTANCE.enqueue(ApiClient.getInstance().create(ReceiptApi.class).validateGooglePayReceipt(HeaderManager.getInstance().getHeaders(), requestBody), new ValidateCallback(this, orderId, transactionId, purchaseData, dataSignature), 3);
        }
    }
}
