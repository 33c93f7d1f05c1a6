/*
 * Reports a transport failure of receipt validation to the validator's listener on the main
 * thread. It sends an error of type 6 with the throwable attached and no domain code, since no
 * response exists. It does nothing when no listener is set.
 */
package app.iap.verify;

import com.branelin.core.info.BranelinToolIAPError;

public class ValidateFailureHandler implements Runnable {
    public final ValidateCallback callback;
    public final Throwable throwable;

    public ValidateFailureHandler(ValidateCallback validatorCallback, Throwable failure) {
        this.callback = validatorCallback;
        this.throwable = failure;
    }

    public void run() {
        GooglePayValidator.ValidateListener validateListener = this.callback.validator.listener;
        if (validateListener != null) {
            BranelinToolIAPError.Builder errorBuilder = BranelinToolIAPError.newBuilder(6);
            errorBuilder.error.clientMessage = "validateGooglePayReceiptNetworkError";
            errorBuilder.error.exception = this.throwable;
            errorBuilder.error.errorDomain = "SDKErrorDomainSDKServer";
            validateListener.onFailure(errorBuilder.error);
        }
    }
}
