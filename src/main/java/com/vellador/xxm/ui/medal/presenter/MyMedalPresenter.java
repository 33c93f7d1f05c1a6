/*
 * Loads and saves the signed-in user's own medal selection and reports each outcome to the
 * attached view, using separate callbacks for loading and saving. Both requests add the current
 * user id to the common parameters. Only response code 200 counts as success; network errors, null
 * responses and other codes become error messages.
 */
package com.vellador.xxm.ui.medal.presenter;

import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.medal.view.MyMedalView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

public class MyMedalPresenter extends BaseMvpPresenter<MyMedalView> {

    /**
     * On success the parsed data goes to showMyMedals; network errors, null responses and non-200
     * codes all go to onLoadError.
     */
    public void loadMyMedals() {
        Map<String, String> params = CommonParams.getParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.get(UriProvider.getMyMedal(), params, new HttpClient.ResultCallback<ServiceResult<MyMedalBean>>() {

            @Override
            public void onError(Exception e) {
                // The view may be gone by the time the reply arrives, so the result is dropped in
                // that case.
                if (getMvpView() != null) {
                    getMvpView().onLoadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<MyMedalBean> response) {
                if (response != null && response.getCode() == 200) {
                    if (getMvpView() != null) {
                        getMvpView().showMyMedals(response.getData());
                    }
                    return;
                }
                if (getMvpView() != null) {
                    // A fixed fallback text is used when there is no response to read a message
                    // from.
                    getMvpView().onLoadError(response == null ? "数据异常" : response.getMessage());
                }
            }
        });
    }

    /**
     * Posts medalIds exactly as given, with no checks here, so its format is whatever the save
     * endpoint accepts.
     */
    public void saveMyMedals(String medalIds) {
        Map<String, String> params = CommonParams.getParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("medalIds", medalIds);
        HttpClient httpClient = HttpClient.getInstance();
        // Uses the raw ServiceResult type because no data payload is read on save.
        httpClient.post(UriProvider.getSaveMyMedal(), params, new HttpClient.ResultCallback<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onSaveError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == 200) {
                    if (getMvpView() != null) {
                        // The whole response object is handed to the view rather than an extracted
                        // payload.
                        getMvpView().onSaveSuccess(response);
                    }
                    return;
                }
                if (getMvpView() != null) {
                    // Save failures are reported through onSaveError, kept apart from load
                    // failures so the view can tell which request failed.
                    getMvpView().onSaveError(response == null ? "数据异常" : response.getMessage());
                }
            }
        });

    }

}
