/*
 * Fetches medal data for the signed-in user and passes the outcome to the attached view. On
 * success the view gets the parsed data, and on any failure it gets an error message.
 */
package com.vellador.xxm.ui.medal.presenter;

import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

public class MedalPresenter extends BaseMvpPresenter<MedalView> {

    public void loadMedals() {
        Map<String, String> params = CommonParams.getParams();
        // The common request parameters are extended with the current user's id, the only extra
        // field this request sends.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.get(UriProvider.getMedal(), params, new HttpClient.ResultCallback<ServiceResult<MedalBean>>() {
            @Override
            public void onError(Exception e) {
                // The view may be gone by the time the reply arrives, so each callback checks it
                // first and drops the result if it is null.
                if (getMvpView() != null) {
                    getMvpView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<MedalBean> response) {
                // Only code 200 counts as success. A null response or any other code goes to
                // showError, with a fixed fallback text when there is no response to read a
                // message from.
                if (response != null && response.getCode() == 200) {
                    if (getMvpView() != null) {
                        getMvpView().showMedals(response.getData());
                    }
                    return;
                }
                if (getMvpView() != null) {
                    getMvpView().showError(response == null ? "数据异常" : response.getMessage());
                }
            }
        });
    }
}
