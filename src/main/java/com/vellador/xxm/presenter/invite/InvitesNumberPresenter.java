/*
 * Requests one page of the invited-users record for the logged-in user and reports it to the
 * attached view. The request adds the current uid and ticket, the given page and a page size of 10
 * to the common parameters. A successful reply hands its data to the view, any other reply or
 * error reaches the fail view, and nothing is delivered once the view has gone.
 */
package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.model.invite.RecordBean;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/** Loads one page (1-based, 10 a page) of the users I invited, with their count. */
public class InvitesNumberPresenter extends BaseMvpPresenter<IInvitesNumberView> {

    public void getRecord(int page) {
        Map<String, String> params = CommonParams.buildDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        HttpClient.getInstance().sendRequest(UriProvider.getInviteRecord(), params,
                new HttpClient.ResultCallback<ServiceResult<RecordBean>>() {
                    @Override
                    public void onResponse(ServiceResult<RecordBean> response) {
                        // The reply can land after the page has closed; with no view attached the
                        // result is dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            getMvpView().onGetRecordSuccessView(response.getData());
                        } else {
                            getMvpView().onGetRecordFailView(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            // The exception message may be null, and it goes to the view as is.
                            getMvpView().onGetRecordFailView(e.getMessage());
                        }
                    }
                });
    }
}
