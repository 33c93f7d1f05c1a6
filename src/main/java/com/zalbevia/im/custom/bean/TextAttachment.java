/*
 * Holds a number, a room name and a user's uid, nick and avatar for a message built on
 * CustomAttachment, each with a getter and setter. No kind number maps to it in
 * IMCustomAttachment's table.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class TextAttachment extends CustomAttachment {
    public TextAttachment() {
    }

    public TextAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * num and uid default to 0 and the strings to null until they are set.
     */
    private int num;
    private String roomName;
    private long uid;
    private String nick;
    private String avatar;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
