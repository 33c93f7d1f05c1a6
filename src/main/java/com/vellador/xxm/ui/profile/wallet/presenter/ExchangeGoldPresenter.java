/*
 * Keeps the last known WalletInfo, which refreshWalletInfo fills and each successful exchange
 * replaces, and uses its diamond count to check a typed amount before any request is sent. The
 * screen calls calculateExchangeResult as the user types and onConfirmExchange to validate the
 * amount. When the amount passes, onConfirmExchange asks the view for a verification code, and the
 * view then calls requestExchange or requestExchangeWithCode, which post to change/gold. Typed
 * text goes through parse, which maps empty text to 0 and non-numbers to -1.
 */
package com.vellador.xxm.ui.profile.wallet.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannolio.live.R;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.profile.wallet.view.ExchangeGoldView;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.bean.ExchangeAwardInfo;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

/**
 * Exchanges diamonds for gold, one gold per diamond: shows both balances, the gold a typed amount
 * gives, and sends the exchange (with an SMS code when the server asks for one, code 401).
 */
public class ExchangeGoldPresenter extends BaseMvpPresenter<ExchangeGoldView> {
    /** Gold received for one diamond. */
    static final long GOLD_PER_DIAMOND = 1;

    /**
     * Null until the first wallet or exchange reply arrives; while it is null, onConfirmExchange
     * skips the balance check.
     */
    private WalletInfo walletInfo;

    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        return params;
    }

    /**
     * Null or empty text gives 0, and non-numeric or overflowing text gives -1, so callers treat
     * anything not above 0 as invalid; "  25 " is trimmed to 25.
     */
    private static long parse(String diamondNum) {
        try {
            return TextUtils.isEmpty(diamondNum) ? 0 : Long.parseLong(diamondNum.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Reads both balances; with notify the wallet is shown even while a dialog is up. */
    public void refreshWalletInfo(boolean notify) {
        HttpClient.getInstance().get(UriProvider.getWalletInfos(), params(), new HttpClient.ResultCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess() && response.getData() != null) {
                    walletInfo = response.getData();
                    getMvpView().showWalletInfo(walletInfo);
                } else {
                    getMvpView().showBalanceError(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showBalanceError(e.getMessage());
                }
            }
        });
    }

    public void calculateExchangeResult(String diamondNum) {
        long diamonds = parse(diamondNum);
        if (getMvpView() != null) {
            // Negative results are clamped to 0, so "abc" shows "0" and "40" shows "40" at one
            // gold per diamond.
            getMvpView().showResult(String.valueOf(Math.max(diamonds, 0) * GOLD_PER_DIAMOND));
        }
    }

    /** Checks the typed amount against the diamond balance, then asks the screen to go on. */
    public void onConfirmExchange(String diamondNum) {
        long diamonds = parse(diamondNum);
        if (getMvpView() == null) {
            return;
        }
        // The order matters: zero and invalid amounts are rejected before the balance comparison.
        // With 30 diamonds held, "0" gets exchange_tips_01, "50" gets me_exchange_not_enough, and
        // "20" goes on to the code step.
        if (diamonds <= 0) {
            getMvpView().showMessage(R.string.exchange_tips_01);
        } else if (walletInfo != null && diamonds > walletInfo.diamondNum) {
            getMvpView().showMessage(R.string.me_exchange_not_enough);
        } else {
            getMvpView().requestVerificationCode(diamonds);
        }
    }

    public void requestExchange(String diamondNum) {
        exchange(diamondNum, null);
    }

    public void requestExchangeWithCode(String diamondNum, String code) {
        exchange(diamondNum, code);
    }

    public void checkVerificationCode(String diamondNum, String code) {
        if (getMvpView() != null) {
            getMvpView().submitVerification(parse(diamondNum), code);
        }
    }

    /**
     * A null code means no smsCode param is sent; diamondNum goes out as the typed text, not as
     * the parsed number.
     */
    private void exchange(String diamondNum, String code) {
        Map<String, String> params = params();
        params.put("diamondNum", diamondNum);
        if (code != null) {
            params.put("smsCode", code);
        }
        HttpClient.getInstance().post(UriProvider.JAVA_WEB_URL + "change/gold", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    // The data arrives untyped, so it is written back to JSON and read twice: once
                    // as WalletInfo for the balances, and once as ExchangeAwardInfo for any prizes
                    // in the same object.
                    Gson gson = new Gson();
                    String json = gson.toJson(response.getData());
                    walletInfo = gson.fromJson(json, WalletInfo.class);
                    getMvpView().onExchangeSuccess(walletInfo);
                    getMvpView().showWalletInfo(walletInfo);
                    ExchangeAwardInfo award = gson.fromJson(json, ExchangeAwardInfo.class);
                    if (award != null) {
                        getMvpView().showAwards(award);
                    }
                } else {
                    // A null response reports code -1 with an empty message; onError below uses -1
                    // as well.
                    getMvpView().onExchangeFailed(response == null ? -1 : response.getCode(),
                            response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onExchangeFailed(-1, e.getMessage());
                }
            }
        });
    }
}
