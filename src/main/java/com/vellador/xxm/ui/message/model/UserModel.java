/*
 * Serializable bean holding one user's profile as shown in the friend list, with a getter and a
 * setter for each private field plus a public isCheck flag. Every accessor except
 * getMemberLevelNew reads or writes its field unchanged, and no setter checks its input. The
 * fragment receives lists of these from the presenter, reads getUid to start chats and look up
 * rooms, and hands the rest to the adapter.
 */
package com.vellador.xxm.ui.message.model;

import java.io.Serializable;

/**
 *
 * 用户模型
 */

public class UserModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it and makes earlier serialized copies unreadable.
     */
    private String avatar;
    private boolean avatarStatus;
    private int cloakingPower;
    private String countryCode;
    /**
     * createTime is the only long field; every other number here is an int.
     */
    private long createTime;
    private int defUser;
    private int erbanNo;
    private int erbanNoLevel;
    private int experLevel;
    private int fansNum;
    private int fansRelation;
    private int followNum;
    private int followPower;
    private int gender;
    private boolean hasPrettyErbanNo;
    private int ignoreLockMic;
    private int inviteCode;
    private String medalImgStr;
    private int medalType;
    /**
     * Kept as given; only the getter applies the upper limit.
     */
    private int memberLevelNew;
    private String nick;
    private int onlineStatus;
    private String phone;
    private int power;
    private int preventNoTailing;
    private int roomPreventKick;
    /**
     * An int; the fragment appends an empty string to it to build the ids it passes to the chat
     * session.
     */
    private int uid;
    private String userDesc;
    private String vggUrl;
    /**
     * Public and also reachable through isCheck and setCheck, so callers may change it either way;
     * it defaults to false.
     */
    public boolean isCheck;

    public String getAvatar() {
        return this.avatar;
    }

    public int getCloakingPower() {
        return this.cloakingPower;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDefUser() {
        return this.defUser;
    }

    public int getErbanNo() {
        return this.erbanNo;
    }

    public int getErbanNoLevel() {
        return this.erbanNoLevel;
    }

    public int getExperLevel() {
        return this.experLevel;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    public int getFansRelation() {
        return this.fansRelation;
    }

    public int getFollowNum() {
        return this.followNum;
    }

    public int getFollowPower() {
        return this.followPower;
    }

    public int getGender() {
        return this.gender;
    }

    public int getIgnoreLockMic() {
        return this.ignoreLockMic;
    }

    public int getInviteCode() {
        return this.inviteCode;
    }

    public String getMedalImgStr() {
        return this.medalImgStr;
    }

    public int getMedalType() {
        return this.medalType;
    }

    /**
     * Caps the level on read: a stored 7 reads as 5, a stored 3 stays 3, and a negative value
     * passes through unchanged.
     */
    public int getMemberLevelNew() {
           return Math.min(this.memberLevelNew,5);
    }

    public String getNick() {
        return this.nick;
    }

    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getPower() {
        return this.power;
    }

    public int getPreventNoTailing() {
        return this.preventNoTailing;
    }

    public int getRoomPreventKick() {
        return this.roomPreventKick;
    }

    /**
     * The fragment compares this with 90000000 to skip room lookups and reads it to open chats and
     * rooms.
     */
    public int getUid() {
        return this.uid;
    }

    public String getUserDesc() {
        return this.userDesc;
    }

    public String getVggUrl() {
        return this.vggUrl;
    }

    public boolean isAvatarStatus() {
        return this.avatarStatus;
    }

    /**
     * Returns the same value as the public isCheck field.
     */
    public boolean isCheck() {
        return this.isCheck;
    }

    public boolean isHasPrettyErbanNo() {
        return this.hasPrettyErbanNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarStatus(boolean avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    /**
     * The parameter is named check, so the field needs no this prefix here.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCloakingPower(int cloakingPower) {
        this.cloakingPower = cloakingPower;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFansRelation(int fansRelation) {
        this.fansRelation = fansRelation;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowPower(int followPower) {
        this.followPower = followPower;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setIgnoreLockMic(int ignoreLockMic) {
        this.ignoreLockMic = ignoreLockMic;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    /**
     * Stores the raw level, so a later getMemberLevelNew still caps it at 5.
     */
    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPreventNoTailing(int preventNoTailing) {
        this.preventNoTailing = preventNoTailing;
    }

    public void setRoomPreventKick(int roomPreventKick) {
        this.roomPreventKick = roomPreventKick;
    }

    /**
     * Replaces the id the friend list uses for chats and room lookups.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    /**
     * Plain assignment; the value is not checked to be a URL.
     */
    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
