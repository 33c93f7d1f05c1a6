package com.vellador.xxm.ui.me.wallet.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_vellador_xxm_ui_me_wallet_model_GooglePurchaseDataRealmProxyInterface;

import java.io.Serializable;

public class GooglePurchaseData extends RealmObject implements Serializable, com_vellador_xxm_ui_me_wallet_model_GooglePurchaseDataRealmProxyInterface {
    private String googleOrderId;
    private String sku;
    private String purchaseToken;
    private String chargeRecordId;

    /**
     * A Realm proxy subclass gets its object context injected here; a plain new instance skips
     * this step.
     */
    public GooglePurchaseData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getChargeRecordId() {
        return realmGet$chargeRecordId();
    }

    public String getGoogleOrderId() {
        return realmGet$googleOrderId();
    }

    public String getPurchaseToken() {
        return realmGet$purchaseToken();
    }

    public String getSku() {
        return realmGet$sku();
    }


    public void setChargeRecordId(String chargeRecordId) {
        this.realmSet$chargeRecordId(chargeRecordId);
    }

    public void setGoogleOrderId(String googleOrderId) {
        this.realmSet$googleOrderId(googleOrderId);
    }

    public void setPurchaseToken(String purchaseToken) {
        this.realmSet$purchaseToken(purchaseToken);
    }

    public void setSku(String sku) {
        this.realmSet$sku(sku);
    }

    @Override
    public String realmGet$chargeRecordId() {
        return this.chargeRecordId;
    }

    @Override
    public String realmGet$googleOrderId() {
        return this.googleOrderId;
    }

    @Override
    public String realmGet$purchaseToken() {
        return this.purchaseToken;
    }

    @Override
    public String realmGet$sku() {
        return this.sku;
    }

    @Override
    public void realmSet$chargeRecordId(String chargeRecordId) {
        this.chargeRecordId = chargeRecordId;
    }

    @Override
    public void realmSet$googleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }

    @Override
    public void realmSet$purchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void realmSet$sku(String sku) {
        this.sku = sku;
    }
}
