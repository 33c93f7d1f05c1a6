/*
 * Requests a room's contribution ranking and passes the outcome to the attached RoomConsumeView.
 * fetchRoomRank adds uid, dataType and type to the default common parameters and sends them to the
 * getRoomRank endpoint. A response with code 200 goes to showConsumeList; an exception, a null
 * response or any other code goes to showError.
 */
package com.vellador.xxm.room.avroom.activity.presenter;

import com.vellador.xxm.room.ui.RoomConsumeView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;
import java.util.Map;

/**
 * 类描述:房间贡献榜
 *
 */
public class RoomRankPresenter extends BaseMvpPresenter<RoomConsumeView> {

    /**
     * 获取房间贡献榜
     */
    public void fetchRoomRank(long uid, int type, int dataType) {
        //请求参数
        Map<String, String> params = CommonParams.getDefaultParams();
        // Numbers are sent as decimal strings, for example uid 12345 becomes "12345".
        params.put("uid", String.valueOf(uid));
        params.put("dataType", String.valueOf(dataType));
        params.put("type", String.valueOf(type));

        HttpClient.getInstance().sendRequest(UriProvider.getRoomRank(), params,
                new HttpClient.ResultCallback<ServiceResult<List<RoomConsumeInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        // The view can be detached by the time the request returns; then the
                        // result is dropped.
                        if (getMvpView() != null)
                            getMvpView().showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                        // The whole ServiceResult is handed to the view, not just its list.
                        if (response != null && response.getCode() == 200) {
                            if (getMvpView() != null)
                                getMvpView().showConsumeList(response);
                        } else {
                            // A null response gets the fixed message, while a non-200 code shows
                            // the server's own message.
                            if (getMvpView() != null)
                                getMvpView().showError(response == null ? "数据异常" : response.getMessage());
                        }
                    }
                });
    }
}
