/*
 * Posts a room's topic or play tip to a caller-given URL and reports the outcome to the attached
 * view. On success, keep swaps the current room in AvRoomDataManager for the returned one when
 * both have the same room id, and only then is the view told; failures and client exceptions go to
 * the matching fail callback. Every view call is skipped when no view is attached, but keep still
 * runs.
 */
package com.zalbevia.room.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.view.IRoomSettingView;

import java.util.Map;

/**
 * Saves a room's topic (its notice) or play tips to the URL the screen chose: the owner's
 * room/update or a manager's room/updateByAdmin. The saved room becomes the current one.
 */
public class RoomSettingPresenter extends BaseMvpPresenter<IRoomSettingView> {

    /**
     * Adds roomUid only for a given room; with a null roomInfo the request carries just uid and
     * ticket.
     */
    private static Map<String, String> params(RoomInfo roomInfo) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        if (roomInfo != null) {
            params.put("roomUid", String.valueOf(roomInfo.getUid()));
        }
        return params;
    }

    public void saveRoomTopic(String title, String content, RoomInfo roomInfo, String url) {
        Map<String, String> params = params(roomInfo);
        // Null text is sent as an empty string rather than left out, so a null title still sends
        // roomDesc, as empty.
        params.put("roomDesc", title == null ? "" : title);
        params.put("roomNotice", content == null ? "" : content);
        HttpClient.getInstance().post(url, params, new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                // A null reply counts as failure and reports an empty message.
                if (response != null && response.isSuccess()) {
                    keep(response.getData());
                    if (getMvpView() != null) {
                        getMvpView().onSaveRoomTopicSuccessView();
                    }
                } else if (getMvpView() != null) {
                    getMvpView().onSaveRoomTopicFailView(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // e.getMessage() may be null and is passed to the view as is.
                if (getMvpView() != null) {
                    getMvpView().onSaveRoomTopicFailView(e.getMessage());
                }
            }
        });
    }

    public void saveRoomPlayTip(String playTip, RoomInfo roomInfo, String url) {
        Map<String, String> params = params(roomInfo);
        // Only playInfo is added; the topic fields are not sent with it.
        params.put("playInfo", playTip == null ? "" : playTip);
        HttpClient.getInstance().post(url, params, new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess()) {
                    keep(response.getData());
                    if (getMvpView() != null) {
                        getMvpView().onSaveRoomPlayTipSuccessView();
                    }
                } else if (getMvpView() != null) {
                    getMvpView().onSaveRoomPlayTipFailView(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onSaveRoomPlayTipFailView(e.getMessage());
                }
            }
        });
    }

    private static void keep(RoomInfo saved) {
        RoomInfo current = AvRoomDataManager.get().mCurrentRoomInfo;
        // Only a saved room with the current room's id replaces it: with current id 100 and saved
        // id 200, or with null data, the current room stays.
        if (saved != null && current != null && saved.getRoomId() == current.getRoomId()) {
            AvRoomDataManager.get().mCurrentRoomInfo = saved;
        }
    }
}
