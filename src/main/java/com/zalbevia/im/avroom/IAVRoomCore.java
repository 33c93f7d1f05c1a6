package com.zalbevia.im.avroom;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Settings of the voice room held on the server. */
public interface IAVRoomCore extends BaseCore {
    /**
     * Sets whether the room's public messages are filtered (1) or not (0). Owners set their own
     * room; managers set the current room.
     */
    void changeRoomMsgFilter(boolean isRoomOwner, int filter, String ticket, long uid);
}
