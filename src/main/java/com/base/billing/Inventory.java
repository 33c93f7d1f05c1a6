/*
 * Results of one inventory refresh: owned purchases and product details, each in an
 * insertion-ordered map keyed by SKU that IabHelper fills directly from the same package. Lookups
 * give null for an unknown SKU, and parse resolves a receipt key through the owned-purchase map.
 */
package com.base.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What Play says the user owns, and the details of the products asked about. */
public class Inventory implements ReceiptParser {
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    final Map<String, SkuDetails> details = new LinkedHashMap<>();

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(purchases.keySet());
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public String getSkuPrice(String sku) {
        SkuDetails d = details.get(sku);
        return d == null ? null : d.getPrice();
    }

    @Override
    public Purchase parse(String sku) {
        return getPurchase(sku);
    }
}
