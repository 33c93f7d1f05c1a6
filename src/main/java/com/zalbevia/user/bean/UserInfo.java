/*
 * A user's profile that is both parsed from backend answers and stored by Realm as a table keyed
 * by uid, with the photo list kept only on the Java object. Apart from plain accessors, its one
 * piece of logic is showCpHeadWearUrl, which combines two fields. Primitive fields fall back to
 * zero or false when an answer leaves them out, and Strings and objects stay null.
 */
package com.zalbevia.user.bean;

import com.lannolio.live.data.bean.CPInfoBeanReq;

import java.io.Serializable;
import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/** A user's profile as the backend returns it (/user/get and the like). */
public class UserInfo extends RealmObject implements Serializable {
    /**
     * The primary key makes uid the row identity in Realm: two saved profiles with the same uid
     * are one row, so an insert-or-update write replaces that user's stored profile instead of
     * adding a second one.
     */
    @PrimaryKey
    private long uid;
    private long erbanNo;
    private int erbanNoLevel;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * birth and birthStr are separate fields with separate setters; nothing here keeps them in
     * step, so setting one leaves the other unchanged.
     */
    private long birth;
    private String birthStr;
    private String userDesc;
    private String phone;
    private String countryCode;
    private String whatsAccount;
    private int experLevel;
    private int charmLevel;
    private int memberLevelNew;
    private String headwearUrl;
    private String vggUrl;
    private String carUrl;
    private String medalImgStr;
    private boolean isNewer;
    private boolean isPushNewerMsg;
    private int defUser;
    private long inRoomId;
    private int onlineStatus;
    private int loginType;
    private int followPower;
    private int cloakingPower;
    private int talkStatus;
    private long fansNum;
    private long footprintNum;
    private long followNum;
    private boolean isReceiveGiftCar;
    private boolean firstCharge;
    private String visitorData;
    private int chatRoomOpenStatus;
    private int roomOpenStatus;
    private String inviteCode;
    private String shareCode;
    /**
     * Balances are held as double, so fractional amounts survive, but sums can carry binary
     * rounding and should be formatted before they are shown.
     */
    private double goldNum;
    private double mcoinNum;
    private int liveness;
    /**
     * An int flag, unlike the boolean fields around it, so it is tested against numbers, not true
     * or false.
     */
    private int isProxy;
    private boolean hasQq;
    private boolean hasWx;
    private String backPic;
    private int cpLevel;
    private String cpVggUrl;
    /**
     * cpHeadwearUrl alone does not decide the couple headwear: with "a.png" here and coupleDto
     * null, showCpHeadWearUrl answers false. Only isEmpty is checked, so a URL of a single space
     * still counts as present.
     */
    private String cpHeadwearUrl;
    /**
     * Null when the answer has no couple data, and that null alone makes showCpHeadWearUrl false.
     */
    private CPInfoBeanReq coupleDto;
    @Ignore
    private List<UserPhoto> privatePhoto;

    public long getUid() { return uid; }
    /**
     * Realm refuses to change the primary key of an object it already manages, so change uid only
     * on an unmanaged instance.
     */
    public void setUid(long uid) { this.uid = uid; }
    public long getErbanNo() { return erbanNo; }
    public void setErbanNo(long erbanNo) { this.erbanNo = erbanNo; }
    public int getErbanNoLevel() { return erbanNoLevel; }
    public void setErbanNoLevel(int erbanNoLevel) { this.erbanNoLevel = erbanNoLevel; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public long getBirth() { return birth; }
    public void setBirth(long birth) { this.birth = birth; }
    public String getBirthStr() { return birthStr; }
    public void setBirthStr(String birthStr) { this.birthStr = birthStr; }
    public String getUserDesc() { return userDesc; }
    public void setUserDesc(String userDesc) { this.userDesc = userDesc; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getWhatsAccount() { return whatsAccount; }
    public void setWhatsAccount(String whatsAccount) { this.whatsAccount = whatsAccount; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
    public int getCharmLevel() { return charmLevel; }
    public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel; }
    public int getMemberLevelNew() { return memberLevelNew; }
    public void setMemberLevelNew(int memberLevelNew) { this.memberLevelNew = memberLevelNew; }
    public String getHeadwearUrl() { return headwearUrl; }
    public void setHeadwearUrl(String headwearUrl) { this.headwearUrl = headwearUrl; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getCarUrl() { return carUrl; }
    public void setCarUrl(String carUrl) { this.carUrl = carUrl; }
    public String getMedalImgStr() { return medalImgStr; }
    public void setMedalImgStr(String medalImgStr) { this.medalImgStr = medalImgStr; }
    public boolean getIsNewer() { return isNewer; }
    public void setIsNewer(boolean isNewer) { this.isNewer = isNewer; }
    public boolean getIsPushNewerMsg() { return isPushNewerMsg; }
    public void setIsPushNewerMsg(boolean isPushNewerMsg) { this.isPushNewerMsg = isPushNewerMsg; }
    public int getDefUser() { return defUser; }
    public void setDefUser(int defUser) { this.defUser = defUser; }
    public long getInRoomId() { return inRoomId; }
    public void setInRoomId(long inRoomId) { this.inRoomId = inRoomId; }
    public int getOnlineStatus() { return onlineStatus; }
    public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public int getFollowPower() { return followPower; }
    public void setFollowPower(int followPower) { this.followPower = followPower; }
    public int getCloakingPower() { return cloakingPower; }
    public void setCloakingPower(int cloakingPower) { this.cloakingPower = cloakingPower; }
    public int getTalkStatus() { return talkStatus; }
    public void setTalkStatus(int talkStatus) { this.talkStatus = talkStatus; }
    public long getFansNum() { return fansNum; }
    public long getFootprintNum() { return footprintNum; }
    public void setFootprintNum(long footprintNum) { this.footprintNum = footprintNum; }
    public void setFansNum(long fansNum) { this.fansNum = fansNum; }
    public long getFollowNum() { return followNum; }
    public void setFollowNum(long followNum) { this.followNum = followNum; }
    public boolean getIsReceiveGiftCar() { return isReceiveGiftCar; }
    public void setIsReceiveGiftCar(boolean isReceiveGiftCar) { this.isReceiveGiftCar = isReceiveGiftCar; }
    public boolean isFirstCharge() { return firstCharge; }
    public void setFirstCharge(boolean firstCharge) { this.firstCharge = firstCharge; }
    public String getVisitorData() { return visitorData; }
    public void setVisitorData(String visitorData) { this.visitorData = visitorData; }
    public int getChatRoomOpenStatus() { return chatRoomOpenStatus; }
    public void setChatRoomOpenStatus(int chatRoomOpenStatus) { this.chatRoomOpenStatus = chatRoomOpenStatus; }
    public int getRoomOpenStatus() { return roomOpenStatus; }
    public void setRoomOpenStatus(int roomOpenStatus) { this.roomOpenStatus = roomOpenStatus; }
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    public String getShareCode() { return shareCode; }
    public void setShareCode(String shareCode) { this.shareCode = shareCode; }
    public double getGoldNum() { return goldNum; }
    public void setGoldNum(double goldNum) { this.goldNum = goldNum; }
    public double getMcoinNum() { return mcoinNum; }
    public void setMcoinNum(double mcoinNum) { this.mcoinNum = mcoinNum; }
    public int getLiveness() { return liveness; }
    public void setLiveness(int liveness) { this.liveness = liveness; }
    public int getIsProxy() { return isProxy; }
    public void setIsProxy(int isProxy) { this.isProxy = isProxy; }
    public boolean isHasQq() { return hasQq; }
    public void setHasQq(boolean hasQq) { this.hasQq = hasQq; }
    public boolean isHasWx() { return hasWx; }
    public void setHasWx(boolean hasWx) { this.hasWx = hasWx; }
    public String getBackPic() { return backPic; }
    public void setBackPic(String backPic) { this.backPic = backPic; }
    public int getCpLevel() { return cpLevel; }
    public void setCpLevel(int cpLevel) { this.cpLevel = cpLevel; }
    public String getCpVggUrl() { return cpVggUrl; }
    public void setCpVggUrl(String cpVggUrl) { this.cpVggUrl = cpVggUrl; }
    public String getCpHeadwearUrl() { return cpHeadwearUrl; }
    public void setCpHeadwearUrl(String cpHeadwearUrl) { this.cpHeadwearUrl = cpHeadwearUrl; }
    /** The couple headwear is shown when the user has a couple and a couple headwear. */
    public boolean showCpHeadWearUrl() { return coupleDto != null && cpHeadwearUrl != null && !cpHeadwearUrl.isEmpty(); }
    public CPInfoBeanReq getCoupleDto() { return coupleDto; }
    public void setCoupleDto(CPInfoBeanReq coupleDto) { this.coupleDto = coupleDto; }
    /**
     * Returns the field itself, not a copy, so changes to the returned list also change this
     * profile's list.
     */
    public List<UserPhoto> getPrivatePhoto() { return privatePhoto; }
    public void setPrivatePhoto(List<UserPhoto> privatePhoto) { this.privatePhoto = privatePhoto; }
}
