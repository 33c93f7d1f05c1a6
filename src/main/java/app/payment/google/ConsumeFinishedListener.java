/*
 * Handles the billing helper's consume result for the owning GooglePayHandler. On success it
 * reports event 107. It then either just clears the consume-before-purchase flag, continues
 * validating queued receipts, or ends the action through the handler's callback. On failure it
 * logs an IAP error and ends the action. Together with ReceiptValidationCallback it forms a loop:
 * validation leads to a consume, which lands here and pulls the next receipt from otherReceipts by
 * receiptIndex.
 */
package app.payment.google;

import com.base.billing.IabHelper;
import com.base.billing.IabResult;
import com.base.billing.Purchase;
import com.base.util.DelayUtils;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;
import app.payment.common.LogTag;

/**
 * 消耗完成监听类
 */
public class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    public final GooglePayHandler handler;

    public ConsumeFinishedListener(GooglePayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        DelayUtils.log("Consume finished");
        if (result.isSuccess()) {
            DelayUtils.log("Consume success");
            handler.resultCallback.onEvent(purchase.getItemType(), purchase.getSku(), purchase.getProductId(), 107);
            // A consume started before a new purchase only clears its flag; the action callback is
            // not invoked on this path.
            if (handler.consumeBeforePurchase) {
                handler.consumeBeforePurchase = false;
                DelayUtils.log("Finishing the consumption of old items and starting a new purchase");
            } else if (handler.validatingInApp) {
                DelayUtils.log("InApp---validate other receipts");
                // With 2 queued receipts, indexes 0 and 1 are each validated in turn; at index 2
                // the flag clears and the callback fires.
                if(handler.otherReceipts.size() <= 0){
                    DelayUtils.log("InApp---No other receipts need to be validated to exit directly");
                    handler.callback.onAction();
                }else if(handler.receiptIndex < handler.otherReceipts.size()){
                    handler.validatePurchase(handler.receiptParser.parse( handler.otherReceipts.get(GooglePayHandler.takeReceiptIndex(handler))));
                }else{
                    handler.validatingInApp = false;
                    handler.callback.onAction();
                }
            } else {
                handler.callback.onAction();
            }
            BranelinToolLogger.logSDKInfo("GoogleConsumePurchasedItemSuc",new ConsumeSuccessParams(this),new LogTag("sdk","purchase"));
        } else {
            ConsumeFailParams params = new ConsumeFailParams(this);
            BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(0);
            builder.error.clientMessage = "consumePurchasedFail";
            builder.error.domainCode = result.getResponse();
            builder.error.domainMessage = result.getMessage();
            builder.error.errorDomain = "SDKErrorDomainSDKServer";
            BranelinToolLogger.logSDKError("GoogleConsumePurchasedItemFailed",params,builder.error,new LogTag("sdk","purchase"));
            DelayUtils.logError("Consume fail---errorCode：" + result.getResponse() + " msg：" + result.getMessage());
            // The action is ended on consume failure too, without an error being sent to
            // resultCallback.
            handler.callback.onAction();
        }
    }
}
