package com.zalbevia.room.publicchatroom;

/**
 * The public chat hall, a room every user can talk in. Its room id comes from the server's
 * settings (publicChatRoomId), for test and live servers alike; 0 until they arrived.
 */
public final class PublicChatRoomController {
    public static long devRoomId;
    public static long formalRoomId;

    private PublicChatRoomController() {
    }

    public static void setRoomId(long roomId) {
        devRoomId = roomId;
        formalRoomId = roomId;
    }
}
