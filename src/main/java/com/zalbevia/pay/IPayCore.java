package com.zalbevia.pay;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.pay.bean.WalletInfo;

/** The current user's wallet. Results go to {@link IPayCoreClient}s. */
public interface IPayCore extends BaseCore {
    /** Fetches uid's wallet; onGetWalletInfo, and onWalletInfoUpdate for the current user. */
    void getWalletInfo(long uid);

    /** The last wallet fetched for the current user, or null. */
    WalletInfo getCurrentWalletInfo();

    /** Takes the gold balance a purchase answer carried; onWalletInfoUpdate. */
    void updateGold(double goldNum);

    /** Fetches the user's coins of the task centre; onGetDianDianCoinInfo. */
    void loadDianDianCoinInfos();
}
