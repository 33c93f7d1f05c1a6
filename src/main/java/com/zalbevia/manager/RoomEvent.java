package com.zalbevia.manager;

import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.room.bean.RoomInfo;

/** Something that happened in the current room, sent through SocketHandleMsgManager's event stream. */
public class RoomEvent {
    public static final int NONE = 0;
    /** The current user entered the room. */
    public static final int ENTER_ROOM = 1;
    /** The current user was kicked out of the room. */
    public static final int KICK_OUT_ROOM = 2;
    /** A message arrived ({@link #getChatRoomMessage()}). */
    public static final int RECEIVE_MSG = 3;
    /** The room info changed. */
    public static final int ROOM_INFO_UPDATE = 4;
    /** A member went up on a seat. */
    public static final int UP_MIC = 5;
    /** A member left the room. */
    public static final int ROOM_EXIT = 6;
    /** A member went down from a seat. */
    public static final int DOWN_MIC = 7;
    /** A member was kicked out of the room. */
    public static final int KICK_MEMBER = 8;
    /** A member entered the room. */
    public static final int ROOM_MEMBER_IN = 9;
    /** A seat's lock or mute changed. */
    public static final int MIC_QUEUE_STATE_CHANGE = 10;
    /** A member lost the manager role. */
    public static final int ROOM_MANAGER_REMOVE = 11;
    /** A member was made a manager. */
    public static final int ROOM_MANAGER_ADD = 12;
    /** The current user was invited up on a seat. */
    public static final int INVITE_UP_MIC = 13;
    /** The current user was taken down from a seat. */
    public static final int KICK_DOWN_MIC = 14;
    /** The room socket reconnected. */
    public static final int RECONNECT = 15;
    /** The room was left. */
    public static final int ROOM_EXITED = 20;
    /** A member was banned from speaking. */
    public static final int MEMBER_NOT_TALK = 34;
    /** A member was added to the room's blacklist. */
    public static final int ADD_BLACK_LIST = 35;
    /** Show the room as a small window. */
    public static final int ROOM_MINI = 36;
    /** The charm display switch changed. */
    public static final int CHARM_SWITCH = 53;

    private int event;
    private String account;
    private int micPosition = Integer.MIN_VALUE;
    private ChatRoomMessage chatRoomMessage;
    private IMChatRoomMember chatRoomMember;
    private RoomInfo roomInfo;
    private RoomQueueInfo roomQueueInfo;
    private int code;
    private String reason;

    public int getEvent() { return event; }
    public RoomEvent setEvent(int event) { this.event = event; return this; }
    public String getAccount() { return account; }
    public RoomEvent setAccount(String account) { this.account = account; return this; }
    public int getMicPosition() { return micPosition; }
    public RoomEvent setMicPosition(int micPosition) { this.micPosition = micPosition; return this; }
    public ChatRoomMessage getChatRoomMessage() { return chatRoomMessage; }
    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) { this.chatRoomMessage = chatRoomMessage; return this; }
    public IMChatRoomMember getChatRoomMember() { return chatRoomMember; }
    public RoomEvent setChatRoomMember(IMChatRoomMember chatRoomMember) { this.chatRoomMember = chatRoomMember; return this; }
    public RoomInfo getRoomInfo() { return roomInfo; }
    public RoomEvent setRoomInfo(RoomInfo roomInfo) { this.roomInfo = roomInfo; return this; }
    public RoomQueueInfo getRoomQueueInfo() { return roomQueueInfo; }
    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) { this.roomQueueInfo = roomQueueInfo; return this; }
    public int getCode() { return code; }
    public RoomEvent setCode(int code) { this.code = code; return this; }
    public String getReason() { return reason; }
    public RoomEvent setReason(String reason) { this.reason = reason; return this; }

    /** The room's charm display: 1 hidden, 2 shown, 3 cleared. */
    private int roomCharmSwitch;

    public int getRoomCharmSwitch() { return roomCharmSwitch; }

    public RoomEvent setRoomCharmSwitch(int roomCharmSwitch) { this.roomCharmSwitch = roomCharmSwitch; return this; }

    @Override
    public String toString() {
        return "RoomEvent{event=" + event + ", account='" + account + "', micPosition=" + micPosition + '}';
    }
}
