/*
 * Re-sends receipt validation with the order, transaction, purchase data and signature kept by the
 * earlier ValidateCallback; ValidateResponseHandler posts it after a delay on a 1022 reply.
 */
package app.iap.verify;

public class RetryValidateTask implements Runnable {
    public final ValidateResponseHandler handler;

    public RetryValidateTask(ValidateResponseHandler responseHandler) {
        handler = responseHandler;
    }

    public void run() {
        ValidateCallback callback = this.handler.callback;
        callback.validator.sendValidateRequest(callback.orderId, callback.transactionId, callback.purchaseData, callback.dataSignature);
    }
}
