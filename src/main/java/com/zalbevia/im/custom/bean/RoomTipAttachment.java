package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class RoomTipAttachment extends IMCustomAttachment {
    public RoomTipAttachment() {
    }

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }

    private String nick;
    private long uid;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
