/*
 * Carries one fan entry from the backend as fields with plain getters and setters;
 * AttentionCoreImpl matches its nick, uid and erbanNo against a search key and hands the matching
 * entries to listeners.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;

/** FansInfo as the backend returns it. */
public class FansInfo implements Serializable {
    private int erbanNoLevel;
    /**
     * The fans search compares uid and erbanNo whole, as decimal text, while nick is matched by
     * substring.
     */
    private long uid;
    private int gender;
    private String vggUrl;
    private String medalImgStr;
    private String countryCode;
    private int memberLevelNew;
    /**
     * Gson fills fan from "fan" or "isFan"; when both appear the one read last wins, and a missing
     * key leaves it false, the boolean default.
     */
    @com.google.gson.annotations.SerializedName(value = "fan", alternate = {"isFan"})
    private boolean fan;
    private String avatar;
    /**
     * nick may be null; the search then skips the nick test and can still match the entry by uid
     * or erbanNo.
     */
    private String nick;
    private int onlineStatus;
    private long erbanNo;
    private int experLevel;

    public int getErbanNoLevel() { return erbanNoLevel; }
    public void setErbanNoLevel(int erbanNoLevel) { this.erbanNoLevel = erbanNoLevel; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getMedalImgStr() { return medalImgStr; }
    public void setMedalImgStr(String medalImgStr) { this.medalImgStr = medalImgStr; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public int getMemberLevelNew() { return memberLevelNew; }
    public void setMemberLevelNew(int memberLevelNew) { this.memberLevelNew = memberLevelNew; }
    public boolean isFan() { return fan; }
    public void setFan(boolean fan) { this.fan = fan; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getOnlineStatus() { return onlineStatus; }
    public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
    public long getErbanNo() { return erbanNo; }
    public void setErbanNo(long erbanNo) { this.erbanNo = erbanNo; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
}
