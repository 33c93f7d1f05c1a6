/*
 * Describes one room entry on the home page. It extends RoomInfo with ranking, level, medal,
 * status and display fields, and acts as a MultiItemEntity so a multi-type list adapter can pick
 * its layout from getItemType. Identity rests only on the room number from getErbanNo, which both
 * equals and hashCode use, so duplicates of one room collapse in hash-based collections whatever
 * their other fields hold. The Parcel constructor and writeToParcel move the object across Android
 * component boundaries: they first hand the inherited state to RoomInfo, then move this class's
 * fields in one shared order.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;
import java.util.Objects;

public class HomeRoom extends RoomInfo implements MultiItemEntity, Parcelable {
    private int gender;
    /**
     * Has no accessor here; it is only carried through the Parcel and printed by toString.
     */
    private int seqNo;
    /**
     * Both fields are public and default to 0. getItemType returns itemType, so changing it after
     * the object reaches an adapter changes the view type it reports.
     */
    public int showLine = 0;
    public int itemType = 0;

    /**
     * 0:等待中 1:未开播 2:开播中
     */
    private int status = 0;

    /**
     * Two HomeRoom objects are equal when their getErbanNo values compare equal with ==. The test
     * is instanceof, so a subclass of HomeRoom can match, while a plain RoomInfo never does, even
     * with the same room number.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeRoom)) {
            return false;
        }
        // The cast goes to the RoomInfo type only to reach getErbanNo, and the instanceof check
        // above guarantees it succeeds.
        RoomInfo roomInfo = (HomeRoom) obj;
        return getErbanNo() == roomInfo.getErbanNo();
    }

    /**
     * Prints memberLevelNew under the label memberLevel as the raw stored value, not the capped
     * value that getMemberLevelNew returns.
     */
    @Override
    public String toString() {
        return "HomeRoom{" +
                "gender=" + gender +
                ", seqNo=" + seqNo +
                ", showLine=" + showLine +
                ", itemType=" + itemType +
                ", status=" + status +
                ", rankTag='" + rankTag + '\'' +
                ", ranking=" + ranking +
                ", rankNum=" + rankNum +
                ", defUser=" + defUser +
                ", memberLevel=" + memberLevelNew +
                ", onlineStatus=" + onlineStatus +
                ", medalType=" + medalType +
                ", erbanNoLevel=" + erbanNoLevel +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                ", turnplateStatus=" + turnplateStatus +
                ", treasureCharge=" + treasureCharge +
                ", badge='" + badge + '\'' +
                '}';
    }

    /**
     * Hashes the same value that equals compares, so equal rooms get equal hash codes.
     * Objects.hash wraps the value in a one-element array, giving 31 plus the value's own
     * hashCode.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getErbanNo());
    }

    public boolean isTreasureCharge() {
        return treasureCharge;
    }

    public void setTreasureCharge(boolean treasureCharge) {
        this.treasureCharge = treasureCharge;
    }

    private String rankTag;

    /**
     * 榜单排名
     */
    private int ranking;
    private int rankNum;
    /**
     * 是否四像限用户
     */
    private int defUser;
    /**
     * 用户VIP：Vip等级
     */
    private int memberLevelNew;
    /**
     * 用户在线状态
     */
    private int onlineStatus;
    /**
     * 用户荣耀勋章：Vip等级
     */
    private int medalType;
    /**
     * 幸运数字：幸运数字等级
     */
    private int erbanNoLevel;
    /**
     * 用户经验等级
     */
    private int experLevel;
    /**
     * 用户魅力等级
     */
    private int charmLevel;
    /**
     * 转盘显示状态 0：隐藏 1：显示
     */
    private int turnplateStatus;

    /**
     * token跳转新版支付
     */
    private boolean treasureCharge;
    /**
     * 直播间已更新（改版）：各种直播等。。。
     */
    public String badge;

    /**
     * 在线用户头像
     */
    private List<String> userAvatarList;
    private String topThreeTag;

    /**
     * 用户所在游戏的名字
     */
    private String gameIcon;

    /**
     * 房间类型，code
     */
    private int roomType;

    private String recommendTag;

    /**
     * android H5房间封面图
     */
    private String roomCoverColorPic;

    /** The owner's nick, the tag's picture, medals, the top givers' avatars and the jewel box level. */
    private String nick;
    public String tagPict;
    private String medalImgStr;
    private String experienceAvatar;
    private String charmAvatar;
    private int boxLevel;

    /**
     * The six fields from nick to boxLevel have getters but no setters. Apart from the public
     * tagPict, they are assigned within this class only by the Parcel constructor.
     */
    public String getNick() {
        return nick;
    }

    public String getTagPict() {
        return tagPict;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public String getExperienceAvatar() {
        return experienceAvatar;
    }

    public String getCharmAvatar() {
        return charmAvatar;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    /**
     * Keeps the type in this class's own itemType field, which getItemType reads.
     */
    public HomeRoom(int itemType) {
        super(itemType);
        this.itemType = itemType;
    }

    public String getRoomCoverColorPic() {
        return roomCoverColorPic;
    }

    public void setRoomCoverColorPic(String roomCoverColorPic) {
        this.roomCoverColorPic = roomCoverColorPic;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getTopThreeTag() {
        return topThreeTag;
    }

    public void setTopThreeTag(String topThreeTag) {
        this.topThreeTag = topThreeTag;
    }

    public List<String> getUserAvatarList() {
        return userAvatarList;
    }

    public void setUserAvatarList(List<String> userAvatarList) {
        this.userAvatarList = userAvatarList;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    /**
     * A multi-item adapter reads this to choose a view type. The value comes from the int
     * constructor, the Parcel, or a direct write to the public field, and is 0 otherwise.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }


    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /**
     * Caps the level at 5 on every read while the field keeps the raw value. A stored 7 returns 5,
     * a 3 returns 3, and values below zero pass through unchanged.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public int getMedalType() {
        return medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * RoomInfo writes its own fields first, then this class appends thirty values. The Parcel
     * constructor must read them back in exactly this order and with the same types, so a new
     * field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gender);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.showLine);
        dest.writeInt(this.itemType);
        dest.writeInt(this.status);
        dest.writeString(this.rankTag);
        dest.writeInt(this.ranking);
        dest.writeInt(this.rankNum);
        dest.writeInt(this.defUser);
        // Writes the raw level rather than the capped getter value, so a level above 5 survives
        // the round trip.
        dest.writeInt(this.memberLevelNew);
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.medalType);
        dest.writeInt(this.erbanNoLevel);
        dest.writeInt(this.experLevel);
        dest.writeInt(this.charmLevel);
        dest.writeInt(this.turnplateStatus);
        // The flag goes out as a byte, 1 for true and 0 for false, and the constructor's
        // readByte() != 0 test turns it back into a boolean.
        dest.writeByte(this.treasureCharge ? (byte) 1 : (byte) 0);
        dest.writeString(this.badge);
        dest.writeStringList(this.userAvatarList);
        dest.writeString(this.topThreeTag);
        dest.writeString(this.gameIcon);
        dest.writeInt(this.roomType);
        dest.writeString(this.recommendTag);
        dest.writeString(this.roomCoverColorPic);
        dest.writeString(this.nick);
        dest.writeString(this.tagPict);
        dest.writeString(this.medalImgStr);
        dest.writeString(this.experienceAvatar);
        dest.writeString(this.charmAvatar);
        dest.writeInt(this.boxLevel);
    }

    /**
     * super(in) consumes RoomInfo's part of the Parcel before any field here is read, mirroring
     * super.writeToParcel at the start of the writer.
     */
    protected HomeRoom(Parcel in) {
        super(in);
        this.gender = in.readInt();
        this.seqNo = in.readInt();
        this.showLine = in.readInt();
        this.itemType = in.readInt();
        this.status = in.readInt();
        this.rankTag = in.readString();
        this.ranking = in.readInt();
        this.rankNum = in.readInt();
        this.defUser = in.readInt();
        this.memberLevelNew = in.readInt();
        this.onlineStatus = in.readInt();
        this.medalType = in.readInt();
        this.erbanNoLevel = in.readInt();
        this.experLevel = in.readInt();
        this.charmLevel = in.readInt();
        this.turnplateStatus = in.readInt();
        this.treasureCharge = in.readByte() != 0;
        this.badge = in.readString();
        // Pairs with writeStringList in the writer; a list written as null comes back as null.
        this.userAvatarList = in.createStringArrayList();
        this.topThreeTag = in.readString();
        this.gameIcon = in.readString();
        this.roomType = in.readInt();
        this.recommendTag = in.readString();
        this.roomCoverColorPic = in.readString();
        this.nick = in.readString();
        this.tagPict = in.readString();
        this.medalImgStr = in.readString();
        this.experienceAvatar = in.readString();
        this.charmAvatar = in.readString();
        this.boxLevel = in.readInt();
    }

    /**
     * Lets Android rebuild HomeRoom objects, including the typed lists inside HomeInfo that are
     * read with HomeRoom.CREATOR.
     */
    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel source) {
            return new HomeRoom(source);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };
}
