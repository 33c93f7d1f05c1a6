/*
 * Fetches a user's wallet over HTTP and caches the current user's in one field, which
 * getCurrentWalletInfo returns. A fetch for the current uid both replaces the cache and fires
 * onWalletInfoUpdate. updateGold patches the cached gold balance in place, and logout drops the
 * cache. The task-centre coin query is not cached and only forwards its result.
 */
package com.zalbevia.pay;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

/** Fetches the wallet (purse/query) and keeps the current user's. */
public class PayCoreImpl extends BaseCoreImpl implements IPayCore {

    /**
     * Only ever the current user's wallet; null until a fetch or updateGold fills it, and null
     * again after logout.
     */
    private WalletInfo walletInfo;

    public PayCoreImpl() {
        // Registers this core with CoreManager so the @CoreEvent method onLogout below receives
        // the auth logout event.
        CoreManager.addClient(this);
    }

    private static IAuthCore auth() {
        return CoreManager.getCore(IAuthCore.class);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        walletInfo = null;
    }

    @Override
    public void getWalletInfo(final long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", auth().getTicket());
        HttpClient.getInstance().get(UriProvider.getWalletInfos(), params, new HttpClient.ResultCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    WalletInfo info = response.getData();
                    // The uid is checked when the answer arrives, so another user's wallet is
                    // passed on to listeners but never cached.
                    if (uid == auth().getCurrentUid()) {
                        walletInfo = info;
                        notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", info);
                    }
                    notifyClients(IPayCoreClient.class, "onGetWalletInfo", info);
                }
            }
        });
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void updateGold(double goldNum) {
        // With no cached wallet a blank one for the current uid is made, so after updateGold(120)
        // with no earlier fetch listeners see goldNum 120 and diamondNum 0.
        if (walletInfo == null) {
            walletInfo = new WalletInfo();
            walletInfo.uid = auth().getCurrentUid();
        }
        walletInfo.goldNum = goldNum;
        notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
    }

    @Override
    public void loadDianDianCoinInfos() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth().getCurrentUid()));
        params.put("ticket", auth().getTicket());
        HttpClient.getInstance().get(UriProvider.getMcoinInfo(), params, new HttpClient.ResultCallback<ServiceResult<DianDianCoinInfo>>() {
            @Override
            public void onResponse(ServiceResult<DianDianCoinInfo> response) {
                // Failed or empty answers send no event; on success both events carry the same
                // object.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IPayCoreClient.class, "onGetDianDianCoinInfo", response.getData());
                    notifyClients(IPayCoreClient.class, "onDianDianCoinInfoUpdate", response.getData());
                }
            }
        });
    }
}
