/*
 * Custom message extending IMCustomAttachment, whose data carries a uid, nick, avatar and
 * experienceLevel, an opponent's nick, a gift URL and count, and a record id.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class FingerGuessingGameAttachment extends IMCustomAttachment {
    public FingerGuessingGameAttachment() {
    }

    /**
     * Passes first and second to the parent; every field stays at 0 or null until it is set.
     */
    public FingerGuessingGameAttachment(int first, int second) {
        super(first, second);
    }

    private int experienceLevel;
    private String avatar;
    private String giftUrl;
    private String opponentNick;
    private int giftNum;
    private long uid;
    private String nick;
    /**
     * Stored as a long so ids past the int range fit; both setters below write here.
     */
    private long recordId;

    public int getExperienceLevel() { return experienceLevel; }
    public void setExperienceLevel(int experienceLevel) { this.experienceLevel = experienceLevel; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGiftUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public String getOpponentNick() { return opponentNick; }
    public void setOpponentNick(String opponentNick) { this.opponentNick = opponentNick; }
    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public long getRecordId() { return recordId; }
    public void setRecordId(long recordId) { this.recordId = recordId; }

    /**
     * Overload for int values; the int widens to long, so setRecordId(7) and setRecordId(7L) store
     * the same value.
     */
    public void setRecordId(int recordId) { this.recordId = recordId; }
}
