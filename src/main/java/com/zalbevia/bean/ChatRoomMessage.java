/*
 * Holds one room message: the room id, the route, its text or custom attachment, the sending
 * member and a time stamp. The class keeps content and attachment as independent fields, so a
 * reader must check each rather than assume only one is set.
 */
package com.zalbevia.bean;

import com.zalbevia.im.custom.bean.IMCustomAttachment;

import java.io.Serializable;

/** A message in a room: plain text ({@link #getContent()}) or a custom attachment, with its sender. */
public class ChatRoomMessage implements Serializable {
    private String room_id;
    /** The socket route it came by or goes by, e.g. "sendTextReport", "sendMessageReport". */
    private String route;
    private String content;
    private IMCustomAttachment attachment;
    private IMChatRoomMember imChatRoomMember;
    /**
     * Taken from the local clock in milliseconds whenever an instance is built, by either
     * constructor; setTime replaces it.
     */
    private long time = System.currentTimeMillis();

    public ChatRoomMessage() {
    }

    /**
     * Fills only room id and text; route, attachment and member stay null until set.
     */
    public ChatRoomMessage(String roomId, String content) {
        this.room_id = roomId;
        this.content = content;
    }

    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
    public String getRoute() { return route; }
    public void setRoute(String route) { this.route = route; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public IMCustomAttachment getAttachment() { return attachment; }
    public void setAttachment(IMCustomAttachment attachment) { this.attachment = attachment; }
    public IMChatRoomMember getImChatRoomMember() { return imChatRoomMember; }
    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) { this.imChatRoomMember = imChatRoomMember; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    /**
     * Leaves out room id, member and time, so messages in different rooms can print alike.
     */
    @Override
    public String toString() {
        return "ChatRoomMessage{route='" + route + "', content='" + content + "', attachment=" + attachment + '}';
    }
}
