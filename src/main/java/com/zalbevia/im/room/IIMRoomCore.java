package com.zalbevia.im.room;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.bean.ChatRoomMessage;

/** Messages of the current room. */
public interface IIMRoomCore extends BaseCore {
    /** Sends a custom message (its attachment) to the current room over the room socket. */
    void sendMessage(ChatRoomMessage message);
}
