/*
 * Drives one Google Play billing session for an activity. setup creates an IabHelper with the
 * configured public key and starts it asynchronously, launchPurchase starts an in-app or
 * subscription flow, and handleActivityResult forwards the purchase result to the helper while
 * arming a three-minute timeout. Results reach the listener objects built in the field
 * initializers, which share this handler's public fields. validatePurchase sends a purchase to
 * server verification, whose callback may consume it and then walk otherReceipts using
 * receiptIndex. dispose cancels the timer and disposes the helper.
 */
package app.payment.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.billing.IabHelper;
import com.base.billing.Purchase;
import com.base.billing.ReceiptParser;
import com.base.util.DelayUtils;
import com.branelin.core.BranelinToolIAPManager;
import com.branelin.core.BranelinToolLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.iap.verify.GooglePayValidator;
import app.payment.common.LogTag;
import app.payment.core.ActionHolder;
import app.payment.core.PayInfo;
import app.payment.core.PaymentCallbacks;

public class GooglePayHandler implements ActionHolder {
    public boolean initialized;
    public app.payment.core.PayInfo order;
    public boolean inApp;
    public boolean silent;
    public PaymentCallbacks.PaymentListener resultCallback;
    public app.payment.core.ActionHolder.Action callback;
    public GooglePayModule.GooglePayCallback productConfig;
    public boolean timedOut;
    public IabHelper iabHelper;
    /**
     * When set, a successful consume only clears this flag instead of ending the action, and
     * validation success skips event 106.
     */
    public boolean consumeBeforePurchase;
    public Timer timeoutTimer;
    public Activity activity;
    /**
     * Tells consume completions to continue through otherReceipts; cleared once the list is
     * exhausted.
     */
    public boolean validatingInApp;
    public List<String> otherReceipts;
    /**
     * Next position in otherReceipts to validate, read and advanced through takeReceiptIndex.
     */
    public int receiptIndex;
    public ReceiptParser receiptParser;

    /**
     * Post-increment: an index of 0 returns 0 and leaves 1, so each call hands out a different
     * receipt position.
     */
    public static int takeReceiptIndex(GooglePayHandler handler){
        return handler.receiptIndex++;
    }

    /**
     * The listeners are created with this handler and read and write its public fields, so they
     * exist before setup runs.
     */
    public IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener(GooglePayHandler.this);
    public IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
    public IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

    /**
     * Silent handler with no order or result listener, marked initialized straight away.
     */
    public GooglePayHandler(app.payment.core.ActionHolder.Action callback, GooglePayModule.GooglePayCallback productConfig) {
        this.callback = callback;
        this.productConfig = productConfig;
        this.silent = true;
        this.initialized = true;
    }

    /**
     * Handler for a purchase tied to an order; initialized is not set here.
     */
    public GooglePayHandler(PayInfo order, boolean inApp, Action callBack, boolean silent, PaymentCallbacks.PaymentListener resultCallback) {
        this.order = order;
        this.inApp = inApp;
        this.silent = silent;
        this.callback = callBack;
        this.resultCallback = resultCallback;
    }

    @Override
    public void dispose(Activity activity) {
        // The timer is cancelled and nulled, so a pending timeout cannot fire after dispose.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }

        // Helper disposal errors are logged and not rethrown.
        try {
            if (iabHelper != null)
                iabHelper.dispose();
        } catch (Exception e) {
            DelayUtils.logError("IabHelper dispose fail："+ e.getMessage());
        }
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 设置定时器，如果支付回调超时，则发起支付回调 失败
        this.timeoutTimer = new Timer();
        // Each activity result arms a new timer; if dispose does not cancel it within 3 * 60 *
        // 1000 ms (three minutes), it sets timedOut and reports error 102.
        this.timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timedOut = true;
                DelayUtils.log("发起购买回调超时");
                resultCallback.onError(102, null);
            }
        }, 3 * 60 * 1000);

        DelayUtils.log("GoogleNativePayment---onActivityResult---Normal payment process");
        BranelinToolLogger.logSDKInfo("GooglePay_onActivityResultCall",new OrderIdLogParams(this),new LogTag("sdk","purchase"));
        // iabHelper is created in setup, so setup must have run before an activity result arrives.
        iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setup(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        String googlePayPublishKey = BranelinToolIAPManager.getInstance().getConfiguration().getGooglePayPublishKey();
        // The helper must exist before launching, consuming or handling results; its setup
        // completes later in SetupFinishedListener.
        iabHelper = new IabHelper(activity, googlePayPublishKey);
        iabHelper.enableDebugLogging(false);
        iabHelper.startSetup(new SetupFinishedListener(this));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * 启动谷歌支付
     *
     * @param itemId  需要购买的ItemId
     * @param payload 未使用
     */
    public final void launchPurchase(String itemId, String payload) {
        try {
            // inApp chooses between a product purchase and a subscription flow; both use the same
            // request code and purchaseFinishedListener.
            if (inApp) {
                DelayUtils.log("launchPurchaseFlow:" + itemId);
                //商品购买
                iabHelper.launchPurchaseFlow(activity, itemId, "", 10001, purchaseFinishedListener);
            } else {
                DelayUtils.log("launchSubscriptionPurchaseFlow" + itemId);
                //订阅项目购买
                iabHelper.launchSubscriptionPurchaseFlow(activity, itemId, 10001, purchaseFinishedListener);
            }
            BranelinToolLogger.logSDKInfo("GoogleLaunchPurchaseFlow",new LaunchPurchaseParams(this,itemId),new LogTag("sdk","purchase"));
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始谷歌支付验签
     *
     * @param purchase 谷歌支付返回的信息
     */
    public final void validatePurchase(Purchase purchase) {
        DelayUtils.log("Start validation："+purchase.getPurchaseToken());
        // Without an order, an empty SDK order id is sent for verification.
        final String sdkOrderId = order != null ? order.sdkOrderId : "";
        final String itemId = purchase.getProductId();
        final String purchaseToken = purchase.getPurchaseToken();
        final String signature = purchase.getSignature();

        GooglePayValidator validator = new GooglePayValidator();
        // A new validator and callback are made per purchase, and the callback keeps the purchase
        // so it can consume it after success.
        ReceiptValidationCallback callback = new ReceiptValidationCallback(this,purchase);
        validator.listener = callback;
        validator.sendValidateRequest(sdkOrderId,itemId,purchaseToken,signature);
    }
}
