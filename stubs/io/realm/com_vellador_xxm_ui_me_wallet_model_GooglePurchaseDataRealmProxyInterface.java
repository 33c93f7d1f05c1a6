// Stand-in for Realm: the accessor interface its annotation processor generates for com.vellador.xxm.ui.me.wallet.model.GooglePurchaseData.
package io.realm;

public interface com_vellador_xxm_ui_me_wallet_model_GooglePurchaseDataRealmProxyInterface {
    String realmGet$chargeRecordId();

    String realmGet$googleOrderId();

    String realmGet$purchaseToken();

    String realmGet$sku();

    void realmSet$chargeRecordId(String chargeRecordId);

    void realmSet$googleOrderId(String googleOrderId);

    void realmSet$purchaseToken(String purchaseToken);

    void realmSet$sku(String sku);
}
