/*
 * Describes one member of a room's online list: uid, gender, member, experience and charm levels,
 * country code, medal picture text, creator and manager flags, fan relation, online status, nick
 * and avatar. Every field is private with a getter and setter pair; unset ints read 0 and booleans
 * false.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** OnlineChatMemberv2 as the backend returns it. */
public class OnlineChatMemberv2 implements Serializable {
    /**
     * uid is an int here, while RoomInfo and PkFingerGuessingGameInfo hold uids as long.
     */
    private int uid;
    private int gender;
    private int memberLevel;
    /**
     * Spelled with an underscore, and getDef_user and setDef_user keep that spelling, so the bean
     * property name stays def_user.
     */
    private int def_user;
    private String countryCode;
    private String medalImgStr;
    private boolean creatorStatus;
    /**
     * managerStaus keeps this spelling in the field and in isManagerStaus and setManagerStaus;
     * renaming one without the others would split the property.
     */
    private boolean managerStaus;
    private int fansRelation;
    private int onlineStatus;
    private int experLevel;
    private int charmLevel;
    private String nick;
    private String avatar;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getMemberLevel() { return memberLevel; }
    public void setMemberLevel(int memberLevel) { this.memberLevel = memberLevel; }
    public int getDef_user() { return def_user; }
    public void setDef_user(int def_user) { this.def_user = def_user; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getMedalImgStr() { return medalImgStr; }
    public void setMedalImgStr(String medalImgStr) { this.medalImgStr = medalImgStr; }
    public boolean isCreatorStatus() { return creatorStatus; }
    public void setCreatorStatus(boolean creatorStatus) { this.creatorStatus = creatorStatus; }
    public boolean isManagerStaus() { return managerStaus; }
    public void setManagerStaus(boolean managerStaus) { this.managerStaus = managerStaus; }
    public int getFansRelation() { return fansRelation; }
    public void setFansRelation(int fansRelation) { this.fansRelation = fansRelation; }
    public int getOnlineStatus() { return onlineStatus; }
    public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
    public int getCharmLevel() { return charmLevel; }
    public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
