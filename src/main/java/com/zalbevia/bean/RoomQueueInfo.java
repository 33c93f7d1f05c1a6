package com.zalbevia.bean;

import java.io.Serializable;

/** One seat of the mic queue: the seat's state and the member sitting on it (null when free). */
public class RoomQueueInfo implements Serializable {
    public RoomMicInfo mRoomMicInfo;
    public IMChatRoomMember mChatRoomMember;
    /** Chosen in a seat picker. */
    public boolean isSelete;

    public RoomQueueInfo(RoomMicInfo roomMicInfo, IMChatRoomMember chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }

    @Override
    public String toString() {
        return "RoomQueueInfo{mic=" + mRoomMicInfo + ", member=" + mChatRoomMember + '}';
    }
}
