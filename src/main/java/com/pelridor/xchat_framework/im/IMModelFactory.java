package com.pelridor.xchat_framework.im;

import com.pelridor.xchat_framework.util.util.ConfigData;

/**
 * Builds the room socket's requests: {@code {"route": name, "req_data": {...}}}; the sender adds
 * the request id. Routes and fields: login {uid, ticket}; enterChatRoom / exitChatRoom /
 * exitPublicRoom {room_id}; pollQueue {room_id, key}; updateQueue {room_id, key, uid, op_uid};
 * any other route with the given fields.
 */
public final class IMModelFactory {

    private static final IMModelFactory INSTANCE = new IMModelFactory();

    public static IMModelFactory get() {
        return INSTANCE;
    }

    private IMModelFactory() {
    }

    public ConfigData createRequestData(String route, ConfigData reqData) {
        ConfigData request = new ConfigData();
        request.put(IMKey.route, route);
        request.put(IMKey.req_data, reqData == null ? new ConfigData() : reqData);
        return request;
    }

    private static ConfigData room(Object roomId) {
        return new ConfigData().put("room_id", String.valueOf(roomId));
    }

    public ConfigData createLoginModel(String ticket, String uid) {
        return createRequestData("login", new ConfigData().put("uid", uid).put("ticket", ticket));
    }

    public ConfigData createJoinAvRoomModel(long roomId) {
        return createRequestData("enterChatRoom", room(roomId));
    }

    public ConfigData createExitRoom(long roomId) {
        return createRequestData("exitChatRoom", room(roomId));
    }

    public ConfigData createExitPublicRoom(long roomId) {
        return createRequestData("exitPublicRoom", room(roomId));
    }

    public ConfigData createPollQueue(String roomId, int position) {
        return createRequestData("pollQueue", room(roomId).put("key", position));
    }

    public ConfigData createUpdateQueue(String roomId, int position, long uid, long operatorUid) {
        return createRequestData("updateQueue", room(roomId).put("key", position).put("uid", uid).put("op_uid", operatorUid));
    }
}
