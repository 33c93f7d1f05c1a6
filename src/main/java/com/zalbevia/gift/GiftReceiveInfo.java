/*
 * Describes one gift event: the sender, the gift and count, the receiver and display data.
 * GiftCoreImpl.fill sets the sender and gift fields from a send response and the cached list, and
 * the room or chat paths then set the receiver. helpValue equal to GiftCoreImpl.FULL_SERVICE marks
 * a gift shown to the whole server; tellRoom reads that public field directly.
 */
package com.zalbevia.gift;

import java.io.Serializable;

/** GiftReceiveInfo as the backend returns it. */
public class GiftReceiveInfo implements Serializable {
    private long giftId;
    private int giftNum;
    private String avatar;
    private String giftPic;
    /**
     * The room uid as a string; left null for gifts sent in a private chat.
     */
    private String bannerRoomUid;
    private String nick;
    /**
     * Set by fill as catalogue price times count, e.g. 520 times 2 is 1040, and compared with the
     * whole-server threshold; it stays 0 when the gift is not in the cached list.
     */
    private long giftGoldSum;
    private String targetAvatar;
    public boolean helpBoolean;
    public String helpValue;
    private String targetNick;
    private int personCount;
    /**
     * Boxed, so it is null until a receiver is set.
     */
    private Long targetUid;
    public boolean hasTrail;
    private long uid;
    private String picUrl;
    private String giftName;
    private int experLevel;

    public long getGiftId() { return giftId; }
    public void setGiftId(long giftId) { this.giftId = giftId; }
    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGiftPic() { return giftPic; }
    public void setGiftPic(String giftPic) { this.giftPic = giftPic; }
    public String getBannerRoomUid() { return bannerRoomUid; }
    public void setBannerRoomUid(String bannerRoomUid) { this.bannerRoomUid = bannerRoomUid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public long getGiftGoldSum() { return giftGoldSum; }
    public void setGiftGoldSum(long giftGoldSum) { this.giftGoldSum = giftGoldSum; }
    public String getTargetAvatar() { return targetAvatar; }
    public void setTargetAvatar(String targetAvatar) { this.targetAvatar = targetAvatar; }
    public boolean getHelpBoolean() { return helpBoolean; }
    public void setHelpBoolean(boolean helpBoolean) { this.helpBoolean = helpBoolean; }
    public String getHelpValue() { return helpValue; }
    public void setHelpValue(String helpValue) { this.helpValue = helpValue; }
    public String getTargetNick() { return targetNick; }
    public void setTargetNick(String targetNick) { this.targetNick = targetNick; }
    public int getPersonCount() { return personCount; }
    public void setPersonCount(int personCount) { this.personCount = personCount; }
    public Long getTargetUid() { return targetUid; }
    public void setTargetUid(Long targetUid) { this.targetUid = targetUid; }
    public boolean getHasTrail() { return hasTrail; }
    public void setHasTrail(boolean hasTrail) { this.hasTrail = hasTrail; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
}
