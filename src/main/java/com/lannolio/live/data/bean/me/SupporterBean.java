/*
 * Holds a single record as plain fields: whole numbers as int, the two times as long, one double,
 * one boolean, text as String and many loosely typed values as Object. Apart from
 * getMemberLevelNew, which caps what it returns, each getter returns its field and each setter
 * overwrites it. There are no checks, copies or derived values, so fields can be set in any order.
 * Fields never set keep Java defaults: 0, 0.0, false or null.
 */
package com.lannolio.live.data.bean.me;

import java.io.Serializable;

/**
 * Java serialization of an instance works only when each Object field holds null or a serializable
 * value at that time, because the declared type Object does not require it.
 */
public class SupporterBean implements Serializable {

    /**
     * Primitive int fields such as this one cannot be null, so a value never set and one set to 0
     * look identical through the getter.
     */
    private int uid;
    private int erbanNo;
    private int ignoreLockMic;
    private int roomPreventKick;
    private int erbanNoLevel;
    /**
     * String fields start as null rather than empty, so callers reading nick, avatar or the other
     * text fields must allow for null.
     */
    private String nick;
    private String avatar;
    private String model;
    private String os;
    private String channel;
    private String osversion;
    private String ispType;
    private String netType;
    private String deviceId;
    private String appVersion;
    private String phone;
    /**
     * Object-typed fields like this one hand back whatever instance was stored, so readers must
     * test its runtime type before casting, or a ClassCastException follows.
     */
    private Object userDesc;
    /**
     * createTime and updateTime are raw long values, with no unit or range enforced here.
     */
    private long createTime;
    private long updateTime;
    private Object email;
    /**
     * Holds the level exactly as passed to setMemberLevelNew; only the getter applies the cap, so
     * this field may exceed 5.
     */
    private int memberLevelNew;
    private int followNum;
    private int fansNum;
    private Object star;
    /**
     * The only floating-point field; it defaults to 0.0 and is neither rounded nor range-checked.
     */
    private double akira;
    private int drawFrequency;
    private int nobleId;
    private Object lastLoginIp;
    private Object lastLoginTime;
    /**
     * gender is a bare int; no mapping of its values is defined in this class.
     */
    private int gender;
    private Object userVoice;
    private Object voiceDura;
    private Object signture;
    private Object fortune;
    private Object birth;
    private Object region;
    private int defUser;
    private Object app;
    private Object accompanyType;
    /**
     * Defaults to false, so an instance on which setHasPrettyErbanNo was never called reads as
     * false.
     */
    private boolean hasPrettyErbanNo;
    private int withdrawStatus;
    /**
     * Although named like a flag, this is an Object, not a boolean, and its accessors are
     * getIsProxy and setIsProxy.
     */
    private Object isProxy;
    private Object wxPubFansOpenid;
    private Object wxPubFansGender;
    private Object imei;
    private Object linkedmeChannel;
    private int onlineStatus;
    private Object ranking;
    private Object rankNum;
    private Object rankTag;
    private Object roomUid;
    private Object datingJoinState;
    private Object wxOpenid;
    private Object defaultTag;
    private Object height;
    private Object weight;
    private Object shareChannel;
    private Object shareUid;
    private Object alipayAccountName;
    private Object alipayAccount;
    /**
     * medalType, the three power fields and channelType are ints with no bounds, each 0 until set.
     */
    private int medalType;
    private int cloakingPower;
    private int followPower;
    private int power;
    private Object nobleName;
    private Object icon;
    private int channelType;
    private int preventNoTailing;
    private Object liked;
    /**
     * countryCode is kept as free text; no format or length is checked.
     */
    private String countryCode;
    /**
     * As an int, inviteCode keeps no leading zeros and defaults to 0, while shareCode below it is
     * an untyped Object.
     */
    private int inviteCode;
    private Object shareCode;

    public Object getAccompanyType() {
        return accompanyType;
    }

    public double getAkira() {
        return akira;
    }

    public Object getAlipayAccount() {
        return alipayAccount;
    }

    public Object getAlipayAccountName() {
        return alipayAccountName;
    }

    public Object getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getBirth() {
        return birth;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getCloakingPower() {
        return cloakingPower;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns the long exactly as stored; 0 means setCreateTime was never called or was called
     * with 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public Object getDatingJoinState() {
        return datingJoinState;
    }

    public int getDefUser() {
        return defUser;
    }

    public Object getDefaultTag() {
        return defaultTag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public Object getEmail() {
        return email;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollowPower() {
        return followPower;
    }

    public Object getFortune() {
        return fortune;
    }

    public int getGender() {
        return gender;
    }

    public Object getHeight() {
        return height;
    }

    public Object getIcon() {
        return icon;
    }

    public int getIgnoreLockMic() {
        return ignoreLockMic;
    }

    public Object getImei() {
        return imei;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public Object getIsProxy() {
        return isProxy;
    }

    public String getIspType() {
        return ispType;
    }

    public Object getLastLoginIp() {
        return lastLoginIp;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public Object getLiked() {
        return liked;
    }

    public Object getLinkedmeChannel() {
        return linkedmeChannel;
    }

    public int getMedalType() {
        return medalType;
    }

    /**
     * Caps on read rather than on write, via Math.min: a stored 7 comes back as 5 and a stored 3
     * as 3. Values below the cap, including negatives such as -1, pass through untouched. So this
     * getter does not always return what setMemberLevelNew was given.
     */
    public int getMemberLevelNew() {
        // 等级最大为5
       return Math.min(memberLevelNew,5);
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleId() {
        return nobleId;
    }

    public Object getNobleName() {
        return nobleName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getPhone() {
        return phone;
    }

    public int getPower() {
        return power;
    }

    public int getPreventNoTailing() {
        return preventNoTailing;
    }

    public Object getRankNum() {
        return rankNum;
    }

    public Object getRankTag() {
        return rankTag;
    }

    public Object getRanking() {
        return ranking;
    }

    public Object getRegion() {
        return region;
    }

    public int getRoomPreventKick() {
        return roomPreventKick;
    }

    public Object getRoomUid() {
        return roomUid;
    }

    public Object getShareChannel() {
        return shareChannel;
    }

    public Object getShareCode() {
        return shareCode;
    }

    public Object getShareUid() {
        return shareUid;
    }

    public Object getSignture() {
        return signture;
    }

    public Object getStar() {
        return star;
    }

    /**
     * uid is an int here while roomUid is an untyped Object, so comparing the two needs a
     * conversion first.
     */
    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Object getUserDesc() {
        return userDesc;
    }

    public Object getUserVoice() {
        return userVoice;
    }

    public Object getVoiceDura() {
        return voiceDura;
    }

    public Object getWeight() {
        return weight;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public Object getWxOpenid() {
        return wxOpenid;
    }

    public Object getWxPubFansGender() {
        return wxPubFansGender;
    }

    public Object getWxPubFansOpenid() {
        return wxPubFansOpenid;
    }

    /**
     * Bean-style boolean accessor; JavaBeans introspection reads the name isHasPrettyErbanNo as
     * the property hasPrettyErbanNo.
     */
    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    /**
     * Setters store the argument directly: there is no null check, and Object setters accept any
     * type, so a wrong type surfaces only when a reader later casts the value.
     */
    public void setAccompanyType(Object accompanyType) {
        this.accompanyType = accompanyType;
    }

    /**
     * Accepts any double, including NaN and infinities, with no validation.
     */
    public void setAkira(double akira) {
        this.akira = akira;
    }

    public void setAlipayAccount(Object alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayAccountName(Object alipayAccountName) {
        this.alipayAccountName = alipayAccountName;
    }

    public void setApp(Object app) {
        this.app = app;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(Object birth) {
        this.birth = birth;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCloakingPower(int cloakingPower) {
        this.cloakingPower = cloakingPower;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Nothing ties createTime to updateTime, so an updateTime earlier than createTime is accepted.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDatingJoinState(Object datingJoinState) {
        this.datingJoinState = datingJoinState;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDefaultTag(Object defaultTag) {
        this.defaultTag = defaultTag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowPower(int followPower) {
        this.followPower = followPower;
    }

    public void setFortune(Object fortune) {
        this.fortune = fortune;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Only setting this changes the flag; nothing derives it from erbanNo or erbanNoLevel.
     */
    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setIgnoreLockMic(int ignoreLockMic) {
        this.ignoreLockMic = ignoreLockMic;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsProxy(Object isProxy) {
        this.isProxy = isProxy;
    }

    public void setIspType(String ispType) {
        this.ispType = ispType;
    }

    public void setLastLoginIp(Object lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLiked(Object liked) {
        this.liked = liked;
    }

    public void setLinkedmeChannel(Object linkedmeChannel) {
        this.linkedmeChannel = linkedmeChannel;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    /**
     * Stores the value unclamped; a later getMemberLevelNew returns min(value, 5), so the stored
     * and returned levels differ for any value above 5.
     */
    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setNobleName(Object nobleName) {
        this.nobleName = nobleName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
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

    public void setRankNum(Object rankNum) {
        this.rankNum = rankNum;
    }

    public void setRankTag(Object rankTag) {
        this.rankTag = rankTag;
    }

    public void setRanking(Object ranking) {
        this.ranking = ranking;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setRoomPreventKick(int roomPreventKick) {
        this.roomPreventKick = roomPreventKick;
    }

    /**
     * Takes Object, unlike setUid, which takes int, so any type is accepted here.
     */
    public void setRoomUid(Object roomUid) {
        this.roomUid = roomUid;
    }

    public void setShareChannel(Object shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareCode(Object shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareUid(Object shareUid) {
        this.shareUid = shareUid;
    }

    public void setSignture(Object signture) {
        this.signture = signture;
    }

    public void setStar(Object star) {
        this.star = star;
    }

    /**
     * Overwrites uid with no check for 0 or negatives; 0 is also what an instance holds before
     * this is called.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserDesc(Object userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserVoice(Object userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(Object voiceDura) {
        this.voiceDura = voiceDura;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    /**
     * Any int is stored; no set of allowed status values is enforced here.
     */
    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setWxOpenid(Object wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setWxPubFansGender(Object wxPubFansGender) {
        this.wxPubFansGender = wxPubFansGender;
    }

    /**
     * Like the other Object setters, keeps the passed reference itself, so a mutable value later
     * changed by the caller is seen through the getter too.
     */
    public void setWxPubFansOpenid(Object wxPubFansOpenid) {
        this.wxPubFansOpenid = wxPubFansOpenid;
    }
}
