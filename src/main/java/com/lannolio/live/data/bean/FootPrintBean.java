/*
 * Holds one entry that combines a room id, a uid, nick, avatar, title, country code, online count
 * and tag values, as a Serializable bean with plain accessors.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class FootPrintBean implements Serializable {

    /**
     * roomId and uid are boxed Long and start as null, so unboxing getRoomId() or getUid() into a
     * long before they are set throws NullPointerException.
     */
    private Long roomId;
    private Long uid;
    private int count;
    /**
     * A byte holds only -128 to 127, and setDefUser takes a byte, so an int value must be cast
     * first; 200 would become -56.
     */
    private byte defUser;
    private int onlineNum;
    private String countryCode;
    private String title;
    private String nick;
    private int isRecom;
    private int calcSumDataIndex;
    private String avatar;
    private int tagId;

    public String getAvatar() {
        return avatar;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCount() {
        return count;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public byte getDefUser() {
        return defUser;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns the count as text, so 1500 gives "1500" and an unset field gives "0", while
     * setOnlineNum takes an int.
     */
    public String getOnlineNum() {
        return onlineNum + "";
    }

    public Long getRoomId() {
        return roomId;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public Long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefUser(byte defUser) {
        this.defUser = defUser;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
