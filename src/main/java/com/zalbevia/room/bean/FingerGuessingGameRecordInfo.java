/*
 * Holds one game record: the player's avatar and nick, a subject, the gift's name, picture URL and
 * count, and a long creation time. Each field has a plain getter and setter; unset numbers read as
 * 0 and unset strings as null.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** FingerGuessingGameRecordInfo as the backend returns it. */
public class FingerGuessingGameRecordInfo implements Serializable {
    private String avatar;
    private String giftUrl;
    private String nick;
    private long createTime;
    private String subject;
    private String giftName;
    private int num;

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGiftUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
