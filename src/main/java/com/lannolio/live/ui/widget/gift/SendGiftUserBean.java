/*
 * Carries a gift sender's profile as mutable, Serializable fields, each with a plain getter and
 * setter. The profile covers account id, nickname, avatar, gender, charm and experience levels,
 * headwear and car, creation time, ranking data, country, member level, medal data and user type.
 * getMemberLevelNew is the only getter that alters its stored value, capping it at 5. toString
 * prints every field.
 */
package com.lannolio.live.ui.widget.gift;

import java.io.Serializable;

/**
 * Because the class relies on default Java serialization, its field names and types define the
 * serialized form, so renaming or retyping a field changes how stored data is read back.
 */
public class SendGiftUserBean implements Serializable {

    //用户id
    private long account;
    //用户昵称
    private String nick;
    //用户头像
    private String avatar;
    //用户性别
    private int gender;

    /**
     * Two separate level values, both plain ints with no range checks in their setters.
     */
    private int charm_level;
    private int exper_level;

    /**
     * Headwear and car are each described by an image url and a name; nothing here checks that the
     * two are set together.
     */
    private String headwear_url;
    private String headwear_name;
    private String car_url;
    private String car_name;
    /**
     * Stored exactly as given; this class fixes no unit or epoch for the value.
     */
    private long create_time;

    //用户是否为贵宾
    private int defUser;

    private String rankTag; //排名标签
    private int ranking; //名次
    private int rankNum; //名次后标签
    private String countryCode;
    /**
     * Stored raw by the setter; the cap is applied only when the value is read through
     * getMemberLevelNew.
     */
    private int memberLevelNew;

    /**
     * The medal fields, eidApproachLevel and userType are set independently; nothing links
     * medalType to medalImgStr.
     */
    private int medalType;
    private String medalImgStr;
    private int eidApproachLevel;
    private int userType;

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setEidApproachLevel(int eidApproachLevel) {
        this.eidApproachLevel = eidApproachLevel;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public int getMedalType() {
        return medalType;
    }

    public int getEidApproachLevel() {
        return eidApproachLevel;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Caps the level at 5 when it is read, while the field keeps the raw value. A stored 7 returns
     * 5 and a stored 3 returns 3; negatives come back unchanged, since only the upper bound is
     * applied.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHeadwear_name() {
        return headwear_name;
    }

    public void setHeadwear_name(String headwear_name) {
        this.headwear_name = headwear_name;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public int getExper_level() {
        return exper_level;
    }

    public void setExper_level(int exper_level) {
        this.exper_level = exper_level;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    /**
     * Prints the raw memberLevelNew under the label memberLevel, so a stored 7 shows as 7 here
     * even though the getter returns 5.
     */
    @Override
    public String toString() {
        return "SendGiftUserBean{" +
                "account=" + account +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", headwear_url='" + headwear_url + '\'' +
                ", headwear_name='" + headwear_name + '\'' +
                ", car_url='" + car_url + '\'' +
                ", car_name='" + car_name + '\'' +
                ", exper_level=" + exper_level +
                ", charm_level=" + charm_level +
                ", create_time=" + create_time +
                ", rankTag='" + rankTag + '\'' +
                ", ranking=" + ranking +
                ", rankNum=" + rankNum +
                ", countryCode='" + countryCode + '\'' +
                ", memberLevel=" + memberLevelNew +
                ", defUser=" + defUser +
                ", medalType=" + medalType +
                ", medalImgStr='" + medalImgStr + '\'' +
                ", eidApproachLevel=" + eidApproachLevel +
                ", userType=" + userType +
                '}';
    }
}
