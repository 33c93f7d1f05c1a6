package com.vellador.xxm.ui.me.wallet.model;

import com.pelridor.erban.libcommon.net.client.ApiFactory;
import com.zalbevia.manager.BaseMvpModel;

/**
 * WalletApi declares no calls, and the instance built below is discarded.
 */
public class WalletModel extends BaseMvpModel {

    public WalletModel() {
        WalletApi walletApi = ApiFactory.create(WalletApi.class);
    }

    public interface WalletApi {
    }
}
