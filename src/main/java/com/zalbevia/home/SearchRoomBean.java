/*
 * Holds one room search result from the backend: notice, avatar, country code, two tag icon
 * pictures, online count, title, room id and a uid, as a Serializable value with getters and
 * setters.
 */
package com.zalbevia.home;

import java.io.Serializable;

/** SearchRoomBean as the backend returns it. */
public class SearchRoomBean implements Serializable {
    private String roomNotice;
    private String avatar;
    private String countryCode;
    /**
     * The two tag icon fields are stored side by side; no choice between them is made here.
     */
    private String tagIconPicAr;
    private String tagIconPicEn;
    /**
     * An int count that stays 0 when the backend omits it.
     */
    private int onlineNum;
    private String title;
    /**
     * roomId and uid are longs, so ids beyond the int range fit.
     */
    private long roomId;
    private long uid;

    public String getRoomNotice() { return roomNotice; }
    public void setRoomNotice(String roomNotice) { this.roomNotice = roomNotice; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getTagIconPicAr() { return tagIconPicAr; }
    public void setTagIconPicAr(String tagIconPicAr) { this.tagIconPicAr = tagIconPicAr; }
    public String getTagIconPicEn() { return tagIconPicEn; }
    public void setTagIconPicEn(String tagIconPicEn) { this.tagIconPicEn = tagIconPicEn; }
    public int getOnlineNum() { return onlineNum; }
    public void setOnlineNum(int onlineNum) { this.onlineNum = onlineNum; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
