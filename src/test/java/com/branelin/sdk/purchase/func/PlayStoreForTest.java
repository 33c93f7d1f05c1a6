/*
 * A test store for the billing client, so purchase code runs without a device store. Each instance
 * makes its own RSA key pair, answers every product query with a fixed-price detail, and on each
 * billing flow builds a purchase JSON with a running order number, signs it with the private key
 * and reports it to the listener. Tests read publicKey() to verify the signatures, and read owned
 * and consumed to see what was bought and used up.
 */
package com.branelin.sdk.purchase.func;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Test code: a Play store that sells every product it is asked about and signs its receipts with its own key. */
public final class PlayStoreForTest implements BillingClient.Store {
    /**
     * Generated per instance, so receipts verify only against this same instance's publicKey().
     */
    final KeyPair keys;
    /**
     * Purchases not yet consumed, in the order bought; consume moves their tokens to consumed.
     */
    public final List<Purchase> owned = new ArrayList<>();
    public final List<String> consumed = new ArrayList<>();
    /**
     * Counts billing flows: the Nth flow gets an order id ending in N and the purchase token
     * "token-N", so the second purchase has "token-2" and tokens never repeat within one instance.
     */
    private int orders;

    public PlayStoreForTest() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // 2048-bit keys; the constructor declares Exception because getInstance and key generation
        // throw checked exceptions.
        g.initialize(2048);
        keys = g.generateKeyPair();
    }

    public String publicKey() {
        // The X.509 encoding of the public key in standard Base64, which a verifier decodes back
        // into a key.
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    @Override
    public int connect(Context context) {
        return BillingClient.BillingResponseCode.OK;
    }

    @Override
    public List<SkuDetails> querySkuDetails(String skuType, List<String> skus) {
        List<SkuDetails> out = new ArrayList<>();
        try {
            for (String sku : skus) {
                // The sku and type go into the JSON unescaped, so they must hold no quote or
                // backslash; the SkuDetails constructor throws a checked exception, which is
                // rethrown unchecked.
                out.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + skuType + "\",\"price\":\"$0.99\"}"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params, PurchasesUpdatedListener listener) {
        try {
            // Incremented before the JSON is built, so the first order is 1.
            orders++;
            String json = "{\"orderId\":\"GPA.0000-" + orders + "\",\"productId\":\"" + params.getSkuDetails().getSku()
                    + "\",\"purchaseToken\":\"token-" + orders + "\",\"purchaseState\":0}";
            // Signs the exact UTF-8 bytes of json; a verifier must check the same string the
            // purchase carries as its original JSON.
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(keys.getPrivate());
            s.update(json.getBytes(StandardCharsets.UTF_8));
            Purchase p = new Purchase(json, Base64.getEncoder().encodeToString(s.sign()));
            owned.add(p);
            List<Purchase> bought = new ArrayList<>();
            bought.add(p);
            // The listener hears of the purchase synchronously, before launchBillingFlow returns
            // its own OK result.
            listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), bought);
            return new BillingResult(BillingClient.BillingResponseCode.OK, "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<Purchase> queryPurchases(String skuType) {
        // Only in-app queries see purchases; a new list is returned so callers cannot change owned
        // through it.
        return "inapp".equals(skuType) ? new ArrayList<>(owned) : new ArrayList<>();
    }

    @Override
    public int consume(String purchaseToken) {
        // Returning right after the removal stops the loop from going on over the changed list; an
        // unknown or already consumed token gives ITEM_NOT_OWNED, so consuming one token twice
        // fails the second time.
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                owned.remove(p);
                consumed.add(purchaseToken);
                return BillingClient.BillingResponseCode.OK;
            }
        }
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }
}
