/*
 * Fetches user records for the given ids and hands them to the attached UserInfoView. The request
 * sends the logged-in user's id as uid and the argument as uids. A reply with code 200 goes to
 * getUserInfoList, while any other code, a null reply or a request error goes to showError.
 */
package com.vellador.xxm.ui.userinfo.mvp;

import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends BaseMvpPresenter<UserInfoView> {

    /**
     * 用户信息
     */
    public void loadUserInfoList(String uid) {
        Map<String, String> params = com.pelridor.xchat_framework.http.params.CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("uids", uid);
        HttpClient.getInstance().sendRequest(UriProvider.getUserList(), params, new HttpClient.ResultCallback<ServiceResult<List<UserModel>>>() {

            @Override
            public void onError(Exception e) {
                // Each callback checks for an attached view, so a result that arrives after the
                // view is gone is dropped.
                if (getMvpView() != null) {
                    getMvpView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<UserModel>> response) {
                if (response != null && response.getCode() == 200) {
                    if (getMvpView() != null) {
                        getMvpView().getUserInfoList(response.getData());
                    }
                } else {
                    if (getMvpView() != null) {
                        // A null reply has no message to show, so a fixed text is used instead.
                        getMvpView().showError(response == null ? "数据异常" : response.getMessage());
                    }
                }
            }
        });
    }
}
