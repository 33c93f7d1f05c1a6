/*
 * Holds the values of a custom message that extends CustomAttachment: two room ids, a box level
 * and an avatar text, each with a getter and setter. No kind number maps to this class in
 * IMCustomAttachment's table, so its parse method never builds it.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class JewelBoxOPenMsgAttachment extends CustomAttachment {
    public JewelBoxOPenMsgAttachment() {
    }

    public JewelBoxOPenMsgAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * The numeric fields start at 0 and avatar at null until a setter or the parent's parsing
     * gives them a value.
     */
    private long roomUid;
    private long roomId;
    private int boxLevel;
    private String avatar;

    public long getRoomUid() { return roomUid; }
    public void setRoomUid(long roomUid) { this.roomUid = roomUid; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public int getBoxLevel() { return boxLevel; }
    public void setBoxLevel(int boxLevel) { this.boxLevel = boxLevel; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
