/*
 * Posts the current room's message-filter setting to the backend, building the request from the
 * room held by AvRoomDataManager plus the caller's uid and ticket.
 */
package com.zalbevia.im.avroom;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.Map;

/** Sends the room settings that belong to the voice room to the backend. */
public class AVRoomCoreImpl extends BaseCoreImpl implements IAVRoomCore {

    @Override
    public void changeRoomMsgFilter(boolean isRoomOwner, int filter, String ticket, long uid) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room there is no roomUid or roomId to send, so nothing is posted.
        if (room == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticket);
        params.put("roomUid", String.valueOf(room.getUid()));
        params.put("roomId", String.valueOf(room.getRoomId()));
        params.put("msgFilter", String.valueOf(filter));
        // Sent as "true" or "false"; filter is sent as given, so a filter of 1 gives msgFilter=1.
        params.put("isOwner", String.valueOf(isRoomOwner));
        HttpClient.getInstance().post(UriProvider.changeRoomMsgFilter(), params,
                new HttpClient.ResultCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                    }
                });
    }
}
