// Stand-in for the NetEase IM SDK: the answer to entering a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

public class EnterChatRoomResultData {
    private final String roomId;
    private final List<String> members;

    public EnterChatRoomResultData(String roomId, List<String> members) {
        this.roomId = roomId;
        this.members = members;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The accounts in the room, this one included. */
    public List<String> getMembers() {
        return members;
    }
}
