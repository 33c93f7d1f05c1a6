/*
 * Turns Play's BillingClient into listener-style steps: startSetup connects once and sets
 * setupDone, which the launch, inventory and consume calls require. Those calls, apart from a
 * refused consume, take the single asyncOperation slot through flagStartAsync, so starting another
 * while one is pending throws IabAsyncInProgressException, and the slot is freed when the step
 * reports. A purchase waits in purchaseListener, purchaseType and purchaseSku until Play's update
 * callback, which matches the bought SKU and checks its signature with verifyPurchase. Results
 * reach callers as IabResult carrying Play's codes or the helper's negative ones.
 */
package com.base.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The SDK's helper for Google Play in-app billing, over Play's billing client: setup, inventory,
 * purchase and consumption, one asynchronous step at a time. Every purchase Play reports must carry
 * a signature that verifies against the app's public key.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";
    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Uses the application context when there is one, so the billing client built from it is not
     * tied to the passed activity's lifetime.
     */
    private final Context context;
    private final String publicKey;
    /**
     * Built once by startSetup; dispose ends the connection but keeps this reference, so a later
     * startSetup still throws.
     */
    private BillingClient client;
    /**
     * True only after an OK connection result; a disconnect or dispose sets it false, and the
     * launch, inventory and consume calls then fail checkSetupDone.
     */
    private boolean setupDone;
    private boolean debug;
    /**
     * Name of the one pending asynchronous step, or null when none; only flagStartAsync,
     * flagEndAsync and dispose change it.
     */
    private String asyncOperation;
    /**
     * A non-null purchaseListener marks a launched billing flow not yet answered;
     * onPurchasesUpdated reads these three fields to match and report the result.
     */
    private OnIabPurchaseFinishedListener purchaseListener;
    private String purchaseType;
    private String purchaseSku;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (client != null) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // The updates listener is registered before connecting, so purchase results from any flow
        // launched later reach onPurchasesUpdated.
        client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this::onPurchasesUpdated).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult r) {
                // A result other than OK leaves setupDone false; the listener still gets the code,
                // and later operations throw from the setup check.
                setupDone = r.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(r.getResponseCode(), setupDone ? "Setup successful." : "Error checking for billing v3 support. " + r.getDebugMessage()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                setupDone = false;
            }
        });
    }

    /**
     * Clears the pending listener and async claim as well, so a purchase answer arriving
     * afterwards is dropped by onPurchasesUpdated.
     */
    public void dispose() {
        if (client != null) {
            client.endConnection();
        }
        setupDone = false;
        purchaseListener = null;
        asyncOperation = null;
    }

    /** Play's client reports purchases through its listener, so no activity result is ours to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("handleActivityResult(" + requestCode + "," + resultCode + ")");
        return false;
    }

    public void launchPurchaseFlow(Activity act, String sku, String extraData, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        launch(act, sku, ITEM_TYPE_INAPP, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        launch(act, sku, ITEM_TYPE_SUBS, listener);
    }

    private void launch(final Activity act, final String sku, final String type, final OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        // Setup is checked before the slot is claimed, so calling too early throws
        // IllegalStateException without leaving asyncOperation set.
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        List<String> skus = new ArrayList<>();
        skus.add(sku);
        // Play launches flows from product details, so the slot stays claimed across this lookup,
        // the launch and the eventual purchase update.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(), (r, list) -> {
            SkuDetails details = null;
            if (list != null) {
                for (SkuDetails d : list) {
                    if (sku.equals(d.getSku())) {
                        details = d;
                    }
                }
            }
            if (r.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null) {
                flagEndAsync();
                // An OK answer without the requested SKU is reported as ITEM_UNAVAILABLE rather
                // than 0, so the caller never gets a success code with no purchase.
                listener.onIabPurchaseFinished(new IabResult(r.getResponseCode() != 0 ? r.getResponseCode() : BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Unable to buy item"), null);
                return;
            }
            // Pending state is stored before launchBillingFlow because onPurchasesUpdated, which
            // reads it, can run once the flow ends.
            purchaseListener = listener;
            purchaseType = type;
            purchaseSku = sku;
            BillingResult started = client.launchBillingFlow(act, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            // Reports the launch failure only while purchaseListener is still this listener; if
            // onPurchasesUpdated already took it, the result was delivered and the slot freed
            // there.
            if (started.getResponseCode() != BillingClient.BillingResponseCode.OK && purchaseListener == listener) {
                purchaseListener = null;
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(responseOf(started.getResponseCode()), "Unable to buy item"), null);
            }
        });
    }

    /**
     * Play's purchase-update callback; an update with no pending listener, for instance after
     * dispose or with no flow launched here, is ignored.
     */
    private void onPurchasesUpdated(BillingResult r, List<com.android.billingclient.api.Purchase> purchases) {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        if (listener == null) {
            return;
        }
        // Pending state and slot are cleared before any listener call, so the listener may start
        // another operation, such as consumeAsync, from inside its callback.
        purchaseListener = null;
        flagEndAsync();
        if (r.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onIabPurchaseFinished(new IabResult(responseOf(r.getResponseCode()), "Problem purchasing item."), null);
            return;
        }
        com.android.billingclient.api.Purchase bought = null;
        if (purchases != null) {
            for (com.android.billingclient.api.Purchase p : purchases) {
                // Only the launched SKU is taken from the update; when it is missing the caller
                // gets IABHELPER_UNKNOWN_ERROR and no purchase.
                if (purchaseSku.equals(p.getSku())) {
                    bought = p;
                }
            }
        }
        if (bought == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
            return;
        }
        Purchase purchase = new Purchase(purchaseType, bought);
        // A purchase that fails verification is still handed over with -1003, so the caller can
        // see what Play returned.
        if (!verifyPurchase(publicKey, purchase.getPurchaseData(), purchase.getSignature())) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchaseSku), purchase);
            return;
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    /**
     * Owned purchases of both types are read first; product details, when asked for, follow
     * asynchronously.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus, final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        final Inventory inv = new Inventory();
        for (String type : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
            com.android.billingclient.api.Purchase.PurchasesResult owned = client.queryPurchases(type);
            if (owned.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finishQuery(listener, new IabResult(owned.getResponseCode(), "Error refreshing inventory (querying owned items)."), inv);
                return;
            }
            if (owned.getPurchasesList() != null) {
                for (com.android.billingclient.api.Purchase p : owned.getPurchasesList()) {
                    Purchase purchase = new Purchase(type, p);
                    // One owned purchase that fails verification ends the refresh with -1003; the
                    // partly filled inventory still reaches the listener.
                    if (!verifyPurchase(publicKey, purchase.getPurchaseData(), purchase.getSignature())) {
                        finishQuery(listener, new IabResult(IABHELPER_VERIFICATION_FAILED, "Error refreshing inventory (querying owned items)."), inv);
                        return;
                    }
                    // Keyed by SKU, so a later purchase of the same SKU replaces an earlier one.
                    inv.purchases.put(purchase.getSku(), purchase);
                }
            }
        }
        if (!querySkuDetails) {
            finishQuery(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            return;
        }
        // The subscription lookup runs as the in-app lookup's continuation, so the two Play
        // requests never overlap and the listener is called once, after both.
        querySkuDetails(inv, ITEM_TYPE_INAPP, moreItemSkus, () ->
                querySkuDetails(inv, ITEM_TYPE_SUBS, moreSubsSkus, () ->
                        finishQuery(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv), listener), listener);
    }

    /**
     * Queries every owned SKU of this type plus the caller's extras without duplicates; e.g. owned
     * gem10 with extras gem10 and gem50 queries gem10, gem50.
     */
    private void querySkuDetails(final Inventory inv, String type, List<String> more, final Runnable next, final QueryInventoryFinishedListener listener) {
        List<String> skus = new ArrayList<>();
        for (Purchase p : inv.purchases.values()) {
            if (p.getItemType().equals(type)) {
                skus.add(p.getSku());
            }
        }
        if (more != null) {
            for (String s : more) {
                if (!skus.contains(s)) {
                    skus.add(s);
                }
            }
        }
        if (skus.isEmpty()) {
            next.run();
            return;
        }
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(), (r, list) -> {
            // A failed lookup ends the chain: next is not run, and the listener gets the error
            // with the inventory gathered so far.
            if (r.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finishQuery(listener, new IabResult(r.getResponseCode(), "Error refreshing inventory (querying prices of items)."), inv);
                return;
            }
            if (list != null) {
                for (SkuDetails d : list) {
                    inv.details.put(d.getSku(), d);
                }
            }
            next.run();
        });
    }

    /**
     * Single exit for the inventory chain; the slot is freed before the listener runs, and a null
     * listener only frees it.
     */
    private void finishQuery(QueryInventoryFinishedListener listener, IabResult result, Inventory inv) {
        flagEndAsync();
        if (listener != null) {
            listener.onQueryInventoryFinished(result, inv);
        }
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        checkSetupDone("consume");
        // Only in-app purchases can be consumed; others are refused with -1010 at once, before the
        // slot is claimed.
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            listener.onConsumeFinished(purchase, new IabResult(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.getItemType() + "' can't be consumed."));
            return;
        }
        flagStartAsync("consume");
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> {
            flagEndAsync();
            // The slot is freed before the listener runs; Play's code passes through unmapped, so
            // 0 means the item was consumed.
            listener.onConsumeFinished(purchase, new IabResult(r.getResponseCode(), r.getResponseCode() == 0 ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku()));
        });
    }

    /** RSA (SHA1withRSA) check of Play's purchase data against the app's base64 X.509 public key. */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Missing key, signature or data fails at once; any decode, key or signature exception is
        // logged and also gives false, so nothing is thrown.
        if (base64PublicKey == null || base64PublicKey.isEmpty() || signedData == null || signature == null || signature.isEmpty()) {
            Log.e(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            // The key is base64 X.509 SubjectPublicKeyInfo; text the basic decoder rejects, such
            // as line breaks, ends in the catch.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the exact UTF-8 bytes of Play's original JSON, so that text
            // must be checked unaltered.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            Log.e(TAG, "Purchase verification failed: " + e);
            return false;
        }
    }

    /**
     * Code names for IabResult messages; unlisted codes read as the number plus Unknown, e.g.
     * Play's -1 gives "-1:Unknown".
     */
    static String describe(int code) {
        switch (code) {
            case 0: return "0:OK";
            case 1: return "1:User Canceled";
            case 2: return "2:Service Unavailable";
            case 3: return "3:Billing Unavailable";
            case 4: return "4:Item unavailable";
            case 5: return "5:Developer Error";
            case 6: return "6:Error";
            case 7: return "7:Item Already Owned";
            case 8: return "8:Item not owned";
            case IABHELPER_VERIFICATION_FAILED: return "-1003:Purchase signature verification failed";
            case IABHELPER_USER_CANCELLED: return "-1005:User cancelled";
            case IABHELPER_INVALID_CONSUMPTION: return "-1010:Invalid consumption attempt";
            default: return code + ":Unknown";
        }
    }

    private static int responseOf(int billingCode) {
        return billingCode == BillingClient.BillingResponseCode.USER_CANCELED ? IABHELPER_USER_CANCELLED : billingCode;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Synchronized so two threads cannot both find the slot empty; the pending step's name goes
     * into the exception.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    private synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = null;
    }

    private void logDebug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
