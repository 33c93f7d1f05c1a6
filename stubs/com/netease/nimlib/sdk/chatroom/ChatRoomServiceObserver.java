// Stand-in for the NetEase IM SDK: observing being put out of a chat room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

public class ChatRoomServiceObserver {
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        NimServer.observe(NimServer.EV_KICK_ROOM, observer, register);
    }
}
