/*
 * Callbacks that ExchangeGoldPresenter makes on the exchange screen: the balances, the gold
 * preview, validation messages, the step that asks for a verification code, and the success,
 * failure and award results.
 */
package com.vellador.xxm.ui.profile.wallet.view;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.pay.bean.ExchangeAwardInfo;
import com.zalbevia.pay.bean.WalletInfo;

/** The diamonds-to-gold exchange screen. */
public interface ExchangeGoldView extends BaseView {
    void showWalletInfo(WalletInfo walletInfo);

    void showResult(String result);

    void showMessage(int resid);

    void showBalanceError(String error);

    void onExchangeSuccess(WalletInfo walletInfo);

    void requestVerificationCode(long diamondCount);

    void submitVerification(long diamondCount, String verificationCode);

    void onExchangeFailed(int errorCode, String errorMessage);

    void showAwards(ExchangeAwardInfo awardInfo);
}
