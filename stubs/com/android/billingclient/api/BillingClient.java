// Stand-in for the Google Play billing client: there is no Play Store here, so it answers unpaid (billing unavailable); a test may plug in a store of its own through setStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store the client talks to. None is installed unless a test sets one. */
    public interface Store {
        /** Answers a response code for a connection attempt. */
        int connect(Context context);

        List<SkuDetails> querySkuDetails(String skuType, List<String> skus);

        /** Runs the purchase flow and tells the listener how it ended; answers whether the flow could start. */
        BillingResult launchBillingFlow(Activity activity, BillingFlowParams params, PurchasesUpdatedListener listener);

        List<Purchase> queryPurchases(String skuType);

        /** Answers a response code for consuming the purchase with this token. */
        int consume(String purchaseToken);
    }

    private static volatile Store store;

    /** Installs the store clients connect to from now on; null removes it. */
    public static void setStore(Store s) {
        store = s;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private Store connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connected != null;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        Store s = store;
        int code = s == null ? BillingResponseCode.BILLING_UNAVAILABLE : s.connect(context);
        if (code == BillingResponseCode.OK) {
            connected = s;
        }
        BillingResult result = new BillingResult(code, code == BillingResponseCode.OK ? "" : "Google Play Store is not available on this device.");
        // The stub never calls onBillingServiceDisconnected, so a connection stays up until
        // endConnection, whereas Play Billing reports a dropped service connection through that
        // callback.
        post(() -> stateListener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        connected = null;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        Store s = connected;
        if (s == null) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), s.queryPurchases(skuType));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Store s = connected;
        if (s == null) {
            post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        // The store's query runs synchronously on the calling thread and only the answer is posted
        // to the main looper, whereas Play Billing runs the query off the calling thread.
        List<SkuDetails> found = s.querySkuDetails(params.getSkuType(), params.getSkusList());
        post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Store s = connected;
        if (s == null) {
            return disconnected();
        }
        return s.launchBillingFlow(activity, params, listener);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Store s = connected;
        BillingResult result = s == null ? disconnected() : new BillingResult(s.consume(params.getPurchaseToken()), "");
        post(() -> responseListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the Play Store.");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }
}
