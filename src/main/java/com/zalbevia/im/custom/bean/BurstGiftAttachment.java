/*
 * Custom message that extends IMCustomAttachment directly rather than CustomAttachment; its data
 * holds two nicknames, a gift name and a gift count.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class BurstGiftAttachment extends IMCustomAttachment {
    public BurstGiftAttachment() {
    }

    /**
     * Passes first and second to the parent; the four fields are set afterwards.
     */
    public BurstGiftAttachment(int first, int second) {
        super(first, second);
    }

    private String nick;
    private String sendNick;
    private String giftName;
    /**
     * An int; a missing value stays 0.
     */
    private int giftNum;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getSendNick() { return sendNick; }
    public void setSendNick(String sendNick) { this.sendNick = sendNick; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
}
