/*
 * Realm-persisted record of one in-app purchase: the payment order id, the app order id, the
 * purchase state, the raw purchase data with its signature, the purchase token, the product id and
 * a charge record id. Every public getter and setter forwards to a matching realmGet$ or realmSet$
 * method. In this class those methods read or write the plain Java field, which is what an
 * unmanaged instance made with new uses. A managed instance is a Realm proxy subclass that
 * overrides the pair to read and write the database instead. The class is also Serializable, so an
 * unmanaged copy can be serialized with its field values.
 */
package com.vellador.xxm.ui.me.wallet.huaweipay;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_vellador_xxm_ui_me_wallet_huaweipay_NoPurchaseDataRealmProxyInterface;

import java.io.Serializable;

public class NoPurchaseData extends RealmObject implements Serializable, com_vellador_xxm_ui_me_wallet_huaweipay_NoPurchaseDataRealmProxyInterface {
    /**
     * 华为订单号
     **/
    private String payOrderId;
    /**
     * 应用订单号
     **/
    private String orderId;
    /**
     * Plain int, so a record whose state was never set reads as 0.
     */
    private int purchaseState;
    private String inAppPurchaseData;
    /**
     * 对inAppPurchaseData数据的签名
     */
    private String purchaseDataSignature;
    private String purchaseToken;
    private String productId;
    /**
     * Unlike the other fields this one is public, but getChargeRecordId and setChargeRecordId
     * still go through the realmGet$ and realmSet$ pair like the rest.
     */
    public String chargeRecordId;


    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public NoPurchaseData() {
        // Only a proxy subclass takes this branch: it attaches the Realm object context the proxy
        // needs before its accessors run; a plain instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Going through realmGet$ rather than the field means the same getter works on both plain and
     * proxy instances.
     */
    public String getPayOrderId() {
        return realmGet$payOrderId();
    }

    public void setPayOrderId(String payOrderId) {
        realmSet$payOrderId(payOrderId);
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    public int getPurchaseState() {
        return realmGet$purchaseState();
    }

    public void setPurchaseState(int purchaseState) {
        realmSet$purchaseState(purchaseState);
    }

    public String getInAppPurchaseData() {
        return realmGet$inAppPurchaseData();
    }

    public void setInAppPurchaseData(String inAppPurchaseData) {
        realmSet$inAppPurchaseData(inAppPurchaseData);
    }

    public String getPurchaseDataSignature() {
        return realmGet$purchaseDataSignature();
    }

    public void setPurchaseDataSignature(String purchaseDataSignature) {
        realmSet$purchaseDataSignature(purchaseDataSignature);
    }

    public String getPurchaseToken() {
        return realmGet$purchaseToken();
    }

    public void setPurchaseToken(String purchaseToken) {
        realmSet$purchaseToken(purchaseToken);
    }

    public String getProductId() {
        return realmGet$productId();
    }

    public void setProductId(String productId) {
        realmSet$productId(productId);
    }

    public String getChargeRecordId() {
        return realmGet$chargeRecordId();
    }

    public void setChargeRecordId(String chargeRecordId) {
        realmSet$chargeRecordId(chargeRecordId);
    }

    /**
     * These accessor bodies apply only to unmanaged objects; they touch nothing but the local
     * field and do no database work.
     */
    @Override
    public String realmGet$payOrderId() {
        return payOrderId;
    }

    @Override
    public void realmSet$payOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int realmGet$purchaseState() {
        return purchaseState;
    }

    @Override
    public void realmSet$purchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    @Override
    public String realmGet$inAppPurchaseData() {
        return inAppPurchaseData;
    }

    @Override
    public void realmSet$inAppPurchaseData(String inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }

    @Override
    public String realmGet$purchaseDataSignature() {
        return purchaseDataSignature;
    }

    @Override
    public void realmSet$purchaseDataSignature(String purchaseDataSignature) {
        this.purchaseDataSignature = purchaseDataSignature;
    }

    @Override
    public String realmGet$purchaseToken() {
        return purchaseToken;
    }

    @Override
    public void realmSet$purchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }

    @Override
    public String realmGet$chargeRecordId() {
        return chargeRecordId;
    }

    @Override
    public void realmSet$chargeRecordId(String chargeRecordId) {
        this.chargeRecordId = chargeRecordId;
    }
}
