/*
 * Receives the server verification result for one purchase of a GooglePayHandler. On success it
 * reports event 104, then consumes "inapp" items on a background thread. For other item types it
 * moves on to the next queued receipt or ends the action. On failure it reports error 103 unless
 * silent, and always ends the action.
 */
package app.payment.google;

import com.base.billing.IabHelper;
import com.base.billing.Purchase;
import com.base.util.DelayUtils;
import com.base.util.ThreadUtils;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;
import app.iap.verify.GooglePayValidator;
import app.payment.common.LogTag;

/**
 * 验签监听类
 */
public class ReceiptValidationCallback implements GooglePayValidator.ValidateListener {
    public final GooglePayHandler handler;
    public final Purchase purchase;

    public ReceiptValidationCallback(GooglePayHandler handler, Purchase purchase) {
        this.handler = handler;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess() {
        BranelinToolLogger.logSDKInfo("SDK_validateGooglePayReceiptSuccess", new ValidateSuccessParams(this), new LogTag("sdk","purchase"));
        if (handler.resultCallback != null) {
            DelayUtils.log("onValidateGooglePayReceiptSuccess");
            handler.resultCallback.onEvent(purchase.getItemType(), purchase.getSku(), purchase.getProductId(), 104);
        }
        // 如果是应用内商品，验证成功后，立即消耗
        if (purchase.getItemType().equals("inapp")) {
            // The consume runs through ThreadUtils, and its outcome arrives in
            // ConsumeFinishedListener, which continues the receipt chain.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    DelayUtils.log("onValidateGooglePayReceiptSuccess---Initiate consumption");
                    if (handler.iabHelper != null) {
                        try {
                            handler.iabHelper.consumeAsync(purchase, handler.consumeListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            e.printStackTrace();
                        }
                        BranelinToolLogger.logSDKInfo("GoogleConsumePurchasedItemRequest", new ConsumeRequestParams(handler), new LogTag("sdk","purchase"));
                    }
                }
            });
            // Event 106 is sent just after scheduling the consume, not after it finishes; silent
            // handlers and consume-before-purchase skip it.
            if (!handler.silent && !handler.consumeBeforePurchase) {
                handler.resultCallback.onEvent(purchase.getItemType(), purchase.getSku(), purchase.getProductId(),106);
            }
        } else {
            DelayUtils.log("Subscription---validate other receipts");
            // Non-inapp items are not consumed, so the receipt walk happens here; with one queued
            // receipt at index 0, that receipt is validated next.
            if(handler.otherReceipts.size() <= 0){
                DelayUtils.log("Subscription---No other receipts need to be validated to exit directly");
            }else if(handler.receiptIndex < handler.otherReceipts.size()){
                handler.validatePurchase(handler.receiptParser.parse(handler.otherReceipts.get(GooglePayHandler.takeReceiptIndex(handler))));
                // Returning keeps the action open until the chain of validations reaches its end.
                return;
            }else{
                handler.validatingInApp = false;
            }
            handler.callback.onAction();
        }
    }

    @Override
    public void onFailure(BranelinToolIAPError error) {
        BranelinToolLogger.logSDKError("SDK_validateGooglePayReceiptFail",new ValidateFailParams(this),error,new LogTag("sdk","purchase"));
        DelayUtils.logError("validation failed："+error.toString());
        if (!handler.silent) {
            handler.resultCallback.onError(103, error);
        }
        handler.callback.onAction();
    }
}
