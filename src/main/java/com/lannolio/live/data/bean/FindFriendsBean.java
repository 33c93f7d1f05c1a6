/*
 * Holds one user profile record that mixes account, device, social, rank and noble values, as a
 * Serializable bean with a getter and setter per field. Each accessor returns or stores its field
 * unchanged, except getMemberLevelNew, which caps the level at 5 on read. Many fields are typed
 * Object, so their runtime type is whatever the setter was given, and callers must check or cast
 * before use.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class FindFriendsBean implements Serializable {

    /**
     * Object fields like this one start as null and accept any value; nothing here narrows the
     * type, so getAccompanyType returns exactly the object that was set.
     */
    private Object accompanyType;
    /**
     * The only floating-point field; it starts at 0.0.
     */
    private double akira;
    private Object alipayAccount;
    private Object alipayAccountName;
    private Object birth;
    /**
     * cloakingPower, followPower and power are separate ints, and no link between them is kept
     * here.
     */
    private int cloakingPower;
    /**
     * createTime and updateTime are long, while lastLoginTime and birth are Object, so time values
     * in this bean do not share one representation.
     */
    private long createTime;
    private Object datingJoinState;
    private int defUser;
    private Object defaultTag;
    private Object email;
    /**
     * erbanNo is an int, so text with leading zeros loses them when parsed into it: 00123 is held
     * as 123, unlike phone, which is a String and keeps every character.
     */
    private int erbanNo;
    private int erbanNoLevel;
    /**
     * fansNum and followNum are int counts that start at 0; nothing here keeps them non-negative.
     */
    private int fansNum;
    private Object fortune;
    private int gender;
    private Object height;
    private Object icon;
    /**
     * Like the other int fields here, this one accepts any int and reads 0 when never set; nothing
     * in the class limits it to 0 and 1.
     */
    private int ignoreLockMic;
    /**
     * imei, lastLoginIp, phone, alipayAccount and the device fields are ordinary non-transient
     * fields, so Java serialization of this bean writes them along with everything else.
     */
    private Object imei;
    private Object isProxy;
    private Object lastLoginIp;
    private Object lastLoginTime;
    private Object liked;
    private Object linkedmeChannel;
    private Object medalType;
    private int memberLevelNew;
    private String nick;
    /**
     * onlineStatus is an int, not a boolean, so it can carry more than two states.
     */
    private int onlineStatus;
    private String phone;
    private int preventNoTailing;
    /**
     * rankNum, rankTag and ranking are three separate Object fields, and none is derived from
     * another.
     */
    private Object rankNum;
    private Object rankTag;
    private Object region;
    private int roomPreventKick;
    private Object roomUid;
    private Object shareChannel;
    private Object shareCode;
    private Object shareUid;
    private Object signture;
    private Object star;
    /**
     * uid is an int here, so a value above 2147483647 cannot be held; FootPrintBean keeps its uid
     * as a Long.
     */
    private int uid;
    private long updateTime;
    private Object userDesc;
    private Object userVoice;
    private Object voiceDura;
    private Object weight;
    private int withdrawStatus;
    /**
     * The only boolean field; its getter uses the is-prefix form, isHasPrettyErbanNo, which bean
     * tools map to the property hasPrettyErbanNo.
     */
    private boolean hasPrettyErbanNo;
    /**
     * channel is a String and channelType an int; they are set separately and nothing keeps them
     * consistent.
     */
    private String channel;
    private int channelType;
    private String appVersion;//客户端版本号
    private Object wxOpenid;//微信openid
    private Object wxPubFansOpenid;//微信公众号里用户openid
    private Object wxPubFansGender;//微信公众号里用户的性别信息
    private Object ranking;//排名
    private String avatar;//用户头像
    private int followPower;
    /**
     * nobleId is an int that defaults to 0, while nobleName is an Object that defaults to null, so
     * an unset pair reads as 0 and null.
     */
    private int nobleId;//爵位id
    private Object nobleName;//爵位名称
    private int power;
    private int followNum;//我关注的人数
    /**
     * The device fields from deviceId to ispType are plain Strings, null until set, with no format
     * checked.
     */
    private String deviceId;//设备id
    private String os;//操作系统
    private String osversion;//系统号版本
    private String model;//手机型号
    private String netType;//网络类型
    private String ispType;//运营商类型
    /**
     * inviteCode is an int, so a code containing letters could not be held here, and leading zeros
     * are lost.
     */
    private int inviteCode;//邀请码
    private int drawFrequency;
    /**
     * countryCode is a String here, as in FootPrintBean; no format is checked.
     */
    private String countryCode;
    private Object app;//包信息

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

    public Object getBirth() {
        return birth;
    }

    public int getCloakingPower() {
        return cloakingPower;
    }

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

    public Object getIsProxy() {
        return isProxy;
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

    public Object getMedalType() {
        return medalType;
    }

    /**
     * Caps the level at 5 on read: a stored 8 returns 5, a stored 2 returns 2, and negative values
     * are not raised; the field itself keeps the raw value.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public String getNick() {
        return nick;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getPhone() {
        return phone;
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

    /**
     * Returns false until setHasPrettyErbanNo(true) is called, because false is the default for a
     * boolean field.
     */
    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Object getWxOpenid() {
        return wxOpenid;
    }

    public Object getWxPubFansOpenid() {
        return wxPubFansOpenid;
    }

    public Object getWxPubFansGender() {
        return wxPubFansGender;
    }

    public Object getRanking() {
        return ranking;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollowPower() {
        return followPower;
    }

    public int getNobleId() {
        return nobleId;
    }

    public Object getNobleName() {
        return nobleName;
    }

    public int getPower() {
        return power;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getIspType() {
        return ispType;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Object getApp() {
        return app;
    }

    /**
     * Setters store the argument unchanged, with no null or range checks, so passing null to any
     * Object or String setter clears that field.
     */
    public void setAccompanyType(Object accompanyType) {
        this.accompanyType = accompanyType;
    }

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

    public void setMedalType(Object medalType) {
        this.medalType = medalType;
    }

    /**
     * Stores the level as given, even above 5; getMemberLevelNew caps it only when read.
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
     * Takes an int, while FootPrintBean holds uid as Long; narrowing a long such as 2147483648 to
     * pass it here wraps it to -2147483648.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * updateTime is set independently of createTime, and nothing checks that it is not earlier.
     */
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

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    /**
     * The three wx setters take Object, so an openid may be stored as a String or any other type
     * and comes back as that same object.
     */
    public void setWxOpenid(Object wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setWxPubFansGender(Object wxPubFansGender) {
        this.wxPubFansGender = wxPubFansGender;
    }

    public void setWxPubFansOpenid(Object wxPubFansOpenid) {
        this.wxPubFansOpenid = wxPubFansOpenid;
    }
}
