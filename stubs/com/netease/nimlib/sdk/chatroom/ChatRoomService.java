// Stand-in for the NetEase IM SDK: entering and leaving chat rooms kept in memory.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.FutureImpl;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChatRoomService {
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String me = NimServer.current;
        if (me == null) {
            return FutureImpl.failure(ResponseCode.RES_ENOT_LOGIN);
        }
        synchronized (NimServer.LOCK) {
            Set<String> members = NimServer.rooms().computeIfAbsent(data.getRoomId(), k -> new LinkedHashSet<>());
            members.add(me);
            return FutureImpl.success(new EnterChatRoomResultData(data.getRoomId(), new ArrayList<>(members)));
        }
    }

    public void exitChatRoom(String roomId) {
        String me = NimServer.current;
        synchronized (NimServer.LOCK) {
            Set<String> members = NimServer.rooms().get(roomId);
            if (members != null) {
                members.remove(me);
            }
        }
    }
}
