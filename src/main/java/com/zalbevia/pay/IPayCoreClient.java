/*
 * Listener of the pay core; PayCoreImpl calls these methods by name through notifyClients, so a
 * rename must match the string used there.
 */
package com.zalbevia.pay;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.pay.bean.WarnInfo;

/** Events of {@link IPayCore}: the wallet. */
public interface IPayCoreClient extends CoreClient {
    void onGetWalletInfo(WalletInfo walletInfo);

    /**
     * For the current user this fires before onGetWalletInfo.
     */
    void onWalletInfoUpdate(WalletInfo walletInfo);

    void onGetDianDianCoinInfo(DianDianCoinInfo dianDianCoinInfo);

    void onDianDianCoinInfoUpdate(DianDianCoinInfo dianDianCoinInfo);

    void onWarnOut(WarnInfo warnInfo);
}
