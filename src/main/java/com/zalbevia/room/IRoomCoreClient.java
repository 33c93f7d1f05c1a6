package com.zalbevia.room;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.home.TabInfo;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;

/** Events of {@link IRoomCore}: room info, opening a room, room tags, and room effects. */
public interface IRoomCoreClient extends CoreClient {
    void onGetRoomInfo(RoomInfo roomInfo, int code);

    void onGetRoomInfoFail(int errorNo, String errorMsg, int uid);

    void onGetUserRoom(RoomInfo roomInfo);

    void onGetUserRoomFail(String msg);

    void onOpenRoom(RoomInfo info);

    void onOpenRoomFail(String error);

    void onRoomGetTag(List<TabInfo> tabs);

    void onRoomGetTagFail(String error);

    void showCarAnim(String url, int type);
}
