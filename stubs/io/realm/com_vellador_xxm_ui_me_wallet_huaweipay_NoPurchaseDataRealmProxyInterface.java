// Stand-in for Realm: the accessor interface its annotation processor generates for com.vellador.xxm.ui.me.wallet.huaweipay.NoPurchaseData.
package io.realm;

public interface com_vellador_xxm_ui_me_wallet_huaweipay_NoPurchaseDataRealmProxyInterface {
    String realmGet$payOrderId();

    void realmSet$payOrderId(String payOrderId);

    String realmGet$orderId();

    void realmSet$orderId(String orderId);

    int realmGet$purchaseState();

    void realmSet$purchaseState(int purchaseState);

    String realmGet$inAppPurchaseData();

    void realmSet$inAppPurchaseData(String inAppPurchaseData);

    String realmGet$purchaseDataSignature();

    void realmSet$purchaseDataSignature(String purchaseDataSignature);

    String realmGet$purchaseToken();

    void realmSet$purchaseToken(String purchaseToken);

    String realmGet$productId();

    void realmSet$productId(String productId);

    String realmGet$chargeRecordId();

    void realmSet$chargeRecordId(String chargeRecordId);
}
