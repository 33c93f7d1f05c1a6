/*
 * Fetches the caller's room from the web server for the attached view. The uid and ticket of the
 * current login are added to the common parameters, and the reply is handed over whole, so the
 * view decides whether it succeeded. Each callback first checks that a view is still attached,
 * since the reply may arrive after the view has gone.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.HomeRoom;

import java.util.Map;

/** Loads the caller's own room for the "me" page of home. */
public class HomeMePresenter extends BaseMvpPresenter<IHomeMeView> {

    public void getUserRoom() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", String.valueOf(auth.getTicket()));
        HttpClient.getInstance().get(UriProvider.JAVA_WEB_URL + UriProvider.getRoomInfo(), params,
                new HttpClient.ResultCallback<ServiceResult<HomeRoom>>() {
                    @Override
                    public void onResponse(ServiceResult<HomeRoom> response) {
                        if (getMvpView() != null) {
                            // The response goes through unchecked, even when it is null or not
                            // successful, so userRoomSuccess must test isSuccess itself.
                            getMvpView().userRoomSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().userRoomFail(e.getMessage());
                        }
                    }
                });
    }
}
