package com.zalbevia.common;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** App-wide events: a fruit-game broadcast, and a request to recharge. */
public interface ICommonClient extends CoreClient {
    void onReceiveFruitMsg(String msg);

    void onRecieveNeedRecharge();
}
