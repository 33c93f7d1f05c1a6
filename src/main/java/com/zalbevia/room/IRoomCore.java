package com.zalbevia.room;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Rooms: a user's room, the room a user is in, opening the own room. Results go to {@link IRoomCoreClient}s. */
public interface IRoomCore extends BaseCore {
    /** Fetches the room owned by uid; onGetRoomInfo(room, pageType) or onGetRoomInfoFail. */
    void requestRoomInfo(long uid, int pageType);

    /** Fetches the room uid is in; onGetUserRoom (null when none) or onGetUserRoomFail. */
    void getUserRoom(long uid);

    /** Opens the current user's room of the given type; onOpenRoom or onOpenRoomFail. */
    void openRoom(long uid, int type);

    void openRoom(long uid, int type, int tagId);
}
