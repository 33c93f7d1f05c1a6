/*
 * Wallet MVP model that builds a Retrofit service for the empty WalletApi interface and keeps no
 * reference to it.
 */
package com.vellador.xxm.ui.me.wallet.model;

import com.lannolio.live.api.RetrofitManager;
import com.zalbevia.manager.BaseMvpModel;

public class WalletModel extends BaseMvpModel {

    public WalletModel() {
        WalletApi walletApi = RetrofitManager.ApiCreator.createService(WalletApi.class);
    }

    public interface WalletApi {
    }
}
