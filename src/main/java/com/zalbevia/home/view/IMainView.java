/*
 * Lists the callbacks the main screen's presenter uses to deliver its results: success methods,
 * failure methods for wallet, phone binding and recommendations, and exitRoom once the room has
 * been left.
 */
package com.zalbevia.home.view;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.user.bean.ActivityHintBean;
import com.zalbevia.user.bean.NewRecommendBean;

import java.util.List;

/** The main screen, as its presenter drives it. */
public interface IMainView extends BaseView {
    void onNewUserRecommendSuccessView(NewRecommendBean recommendBean);

    /**
     * Gets back the red packet the recommendation request was made for.
     */
    void onNewUserRecommendFailView(RedPacketInfoV2 redPacketInfo);

    void getLingXianGameToken(String token);

    void onWalletInfoUpdate(WalletInfo walletInfo);

    void onWalletInfoUpdateFail(String error);

    void hasBindPhone();

    /**
     * Receives the server message, or the exception's message on a network error.
     */
    void hasBindPhoneFail(String error);

    void onForceLogout();

    void exitRoom();

    void getActivityHintData(List<ActivityHintBean> banner);

    void showErrorMsg(int errorCode, String msg);
}
