/*
 * Requests one page of invite income records for the logged-in user and one reward type, and
 * reports the result to the attached view. The request carries the uid and ticket of the current
 * login, the page number as given, a fixed page size of 10 and the reward type. Replies that come
 * after the view has gone are dropped.
 */
package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.model.invite.CheckIncomeBean;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/** Loads one page (1-based) of my invite income records of one reward type, with their sum. */
public class CheckIncomePresenter extends BaseMvpPresenter<CheckIncomeView> {

    public void getRecordv2(int page, int rewardType) {
        Map<String, String> params = CommonParams.buildDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("page", String.valueOf(page));
        // The page size is fixed here, so the view cannot ask for more than 10 records a call.
        params.put("pageSize", "10");
        params.put("rewardType", String.valueOf(rewardType));
        HttpClient.getInstance().sendRequest(UriProvider.getInviteRecordV2(), params,
                new HttpClient.ResultCallback<ServiceResult<CheckIncomeBean>>() {
                    @Override
                    public void onResponse(ServiceResult<CheckIncomeBean> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            getMvpView().onGetCheckIncomeSuccessView(response.getData());
                        } else {
                            // A null response and a server failure both reach the fail view; for a
                            // null response the message is null, so the view must cope with a null
                            // error.
                            getMvpView().onGetCheckIncomeFailView(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().onGetCheckIncomeFailView(e.getMessage());
                        }
                    }
                });
    }
}
