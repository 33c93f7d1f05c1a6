package com.base.billing;

/**
 * A purchase as Play reported it. getSku is the product's id; getProductId is the purchase's Play
 * order id (its transaction id); getPurchaseData is Play's JSON, which getSignature signs.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String orderId;
    private final String token;
    private final String purchaseData;
    private final String signature;

    public Purchase(String itemType, com.android.billingclient.api.Purchase p) {
        this.itemType = itemType;
        this.sku = p.getSku();
        this.orderId = p.getOrderId();
        this.token = p.getPurchaseToken();
        this.purchaseData = p.getOriginalJson();
        this.signature = p.getSignature();
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + purchaseData;
    }
}
