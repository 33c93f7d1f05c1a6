package com.vellador.xxm.ui.profile.recharge.view;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.pay.bean.ChargeInfoBean;
import com.zalbevia.pay.bean.WalletInfo;

/** The recharge page: products and channels, the gold balance, and the pay menu. */
public interface ChargeView extends BaseView {
    void onToast(String toast);

    void onWalletInfoLoaded(WalletInfo walletInfo);

    void onChargeError(String error);

    void onChargeInfoLoaded(ChargeInfoBean chargeInfo);

    void showPayChannels();
}
