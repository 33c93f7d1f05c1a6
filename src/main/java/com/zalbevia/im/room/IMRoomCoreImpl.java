/*
 * Sends a custom message to a room over the room socket. A missing room id is first filled in from
 * the current room, and a missing sender from the socket's current chat member. Both callback
 * methods are empty, so the result of the send reaches no caller.
 */
package com.zalbevia.im.room;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.room.bean.RoomInfo;

/** Sends the room's custom messages over the room socket ("sendMessage"). */
public class IMRoomCoreImpl extends BaseCoreImpl implements IIMRoomCore {

    @Override
    public void sendMessage(ChatRoomMessage message) {
        // Without a message or an attachment, nothing is sent and no error is raised.
        if (message == null || message.getAttachment() == null) {
            return;
        }
        String roomId = message.getRoom_id();
        // A null room id with no current room drops the message. For example, a current room id of
        // 1024 becomes "1024".
        if (roomId == null) {
            RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
            if (room == null) {
                return;
            }
            roomId = String.valueOf(room.getRoomId());
            // The id is written back, so the message itself carries the id it was sent to.
            message.setRoom_id(roomId);
        }
        // A sender already set by the caller is kept.
        if (message.getImChatRoomMember() == null) {
            message.setImChatRoomMember(SocketActionManager.get().getCurrentChatMember());
        }
        SocketActionManager.get().sendCustomMessage(roomId, message, new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
            }
        });
    }
}
