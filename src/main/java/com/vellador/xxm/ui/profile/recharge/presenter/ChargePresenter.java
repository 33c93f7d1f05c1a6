/*
 * Fetches the recharge catalogue and the wallet over HTTP and hands the results to a ChargeView
 * obtained from the MVP base through getMvpView. Each callback checks that view for null, because
 * the page may be gone by the time the reply arrives. Both requests send the same uid and login
 * ticket. refreshWalletInfo can also push the new gold count into the pay core, while requestPay
 * makes no request and only tells the view to show the channels.
 */
package com.vellador.xxm.ui.profile.recharge.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.profile.recharge.view.ChargeView;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.ChargeInfoBean;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

/** Loads the recharge products and channels and the gold balance, and opens the pay menu. */
public class ChargePresenter extends BaseMvpPresenter<ChargeView> {

    /**
     * Adds the current uid and login ticket to the default params, since both requests here need
     * them.
     */
    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        return params;
    }

    /** The products and pay channels on offer; onChargeInfoLoaded, or onChargeError. */
    public void loadChargeData() {
        HttpClient.getInstance().get(UriProvider.getChargeInfo(), params(), new HttpClient.ResultCallback<ServiceResult<ChargeInfoBean>>() {
            @Override
            public void onResponse(ServiceResult<ChargeInfoBean> response) {
                // The view is checked before anything else, so a reply that lands after the page
                // has detached is dropped.
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getMvpView().onChargeInfoLoaded(response.getData());
                } else {
                    // A null response yields an empty message rather than null; onError below
                    // passes e.getMessage(), which may itself be null.
                    getMvpView().onChargeError(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onChargeError(e.getMessage());
                }
            }
        });
    }

    /** Paying starts with the choice of channel. */
    public void requestPay() {
        if (getMvpView() != null) {
            getMvpView().showPayChannels();
        }
    }

    /**
     * Reads the wallet again; the page gets onWalletInfoLoaded, and with notify the wallet core
     * takes it too, so that every page showing gold follows.
     */
    public void refreshWalletInfo(boolean notify) {
        HttpClient.getInstance().get(UriProvider.getWalletInfos(), params(), new HttpClient.ResultCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                // A success with no data also counts as a failure, because the code below reads
                // getData().getGoldNum().
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    if (getMvpView() != null) {
                        getMvpView().onChargeError(response == null ? "" : response.getMessage());
                    }
                    return;
                }
                // The pay core is updated before the view check, so with notify the gold count is
                // still published even if this page has gone.
                if (notify) {
                    CoreManager.getCore(IPayCore.class).updateGold(response.getData().getGoldNum());
                }
                if (getMvpView() != null) {
                    getMvpView().onWalletInfoLoaded(response.getData());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onChargeError(e.getMessage());
                }
            }
        });
    }
}
