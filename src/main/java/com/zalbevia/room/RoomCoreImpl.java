/*
 * Sends the room requests of IRoomCore over HttpClient and reports each outcome by calling
 * notifyClients with an IRoomCoreClient method name and its arguments, so those names and argument
 * orders must match the interface. Each request starts from params() and then adds its own values.
 * A response counts as success only when it is non-null and isSuccess() holds; a null response, a
 * failed result or a transport error each go to the matching fail event.
 */
package com.zalbevia.room;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.RoomInfo;

import java.util.Map;

/** Room requests to the backend: room/get, userroom/get and room/open. */
public class RoomCoreImpl extends BaseCoreImpl implements IRoomCore {

    /**
     * Builds the common query: the default params plus ticket and visitorUid, read from IAuthCore
     * at call time. When no auth core is registered, the request goes out without those two keys.
     */
    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        if (auth != null) {
            params.put("ticket", auth.getTicket());
            params.put("visitorUid", String.valueOf(auth.getCurrentUid()));
        }
        return params;
    }

    /**
     * GETs the room of uid from the IM server base URL joined with the room-info path. pageType is
     * not sent; it only comes back as the code argument of onGetRoomInfo. On failure the uid is
     * cast to int to fit onGetRoomInfoFail, and a null response yields code -1 with an empty
     * message.
     */
    @Override
    public void requestRoomInfo(final long uid, final int pageType) {
        Map<String, String> params = params();
        params.put("uid", String.valueOf(uid));
        HttpClient.getInstance().get(UriProvider.IM_SERVER_URL + UriProvider.getRoomInfo(), params,
                new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        if (response != null && response.isSuccess()) {
                            notifyClients(IRoomCoreClient.class, "onGetRoomInfo", response.getData(), pageType);
                        } else {
                            notifyClients(IRoomCoreClient.class, "onGetRoomInfoFail",
                                    response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage(), (int) uid);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IRoomCoreClient.class, "onGetRoomInfoFail", -1, e.getMessage(), (int) uid);
                    }
                });
    }

    /**
     * Unlike openRoom, a successful response with null data is still passed on to onGetUserRoom.
     */
    @Override
    public void getUserRoom(long uid) {
        Map<String, String> params = params();
        params.put("uid", String.valueOf(uid));
        HttpClient.getInstance().get(UriProvider.getUserRoomInfo(), params, new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IRoomCoreClient.class, "onGetUserRoom", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onGetUserRoomFail", response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onGetUserRoomFail", e.getMessage());
            }
        });
    }

    /**
     * Uses tagId 0, which the three-argument openRoom leaves out of the request because it sends
     * only positive tag ids.
     */
    @Override
    public void openRoom(long uid, int type) {
        openRoom(uid, type, 0);
    }

    /**
     * POSTs to the open-room path; success here also needs non-null data, so a successful result
     * without a room goes to onOpenRoomFail with the response message.
     */
    @Override
    public void openRoom(long uid, int type, int tagId) {
        Map<String, String> params = params();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        if (tagId > 0) {
            params.put("tagId", String.valueOf(tagId));
        }
        HttpClient.getInstance().post(UriProvider.openRoom(), params, new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IRoomCoreClient.class, "onOpenRoom", response.getData());
                } else {
                    notifyClients(IRoomCoreClient.class, "onOpenRoomFail", response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IRoomCoreClient.class, "onOpenRoomFail", e.getMessage());
            }
        });
    }
}
