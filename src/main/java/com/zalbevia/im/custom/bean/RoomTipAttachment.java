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

    /** The user the tip is about (the room owner who was followed). */
    private long targetUid;
    private String targetNick;
    private int charmLevel;
    private int experLevel;

    public long getTargetUid() { return targetUid; }
    public void setTargetUid(long targetUid) { this.targetUid = targetUid; }
    public String getTargetNick() { return targetNick; }
    public void setTargetNick(String targetNick) { this.targetNick = targetNick; }
    public int getCharmLevel() { return charmLevel; }
    public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
}
