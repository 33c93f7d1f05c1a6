/*
 * Holds one gift of the catalogue plus the user's purse counts and validity times, and can travel
 * as Serializable or as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * fields in exactly the same order: eight ints and strings, six flags as one boolean array, four
 * ints, two nullable Longs and then custErbanNo. A field added to one of them must be added at the
 * same position in the other.
 */
package com.zalbevia.gift;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A gift of the gift list, with the current user's stock of it when it is a bag (purse) gift. */
public class GiftInfo implements Serializable, Parcelable {
    private int giftId;
    private int giftType;
    private String giftName;
    private int goldPrice;
    private String giftUrl;
    private String picUrl;
    private String vggUrl;
    private String webpUrl;
    private boolean hasVggPic;
    private boolean hasWebpPic;
    private boolean hasEffect;
    private boolean hasTimeLimit;
    private boolean hasLatest;
    private int fullScreen;
    private int giftGroup;
    private int userGiftPurseNum;
    private int userValidGiftPurseNum;
    /**
     * Boxed, so the value stays null until a setter or the parcel sets it.
     */
    private Long userGiftPurseValidTimestamp;
    private Long giftendValidTimestamp;
    private String custErbanNo;
    private boolean selected;

    public int getGiftId() { return giftId; }
    public void setGiftId(int giftId) { this.giftId = giftId; }
    public int getGiftType() { return giftType; }
    public void setGiftType(int giftType) { this.giftType = giftType; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getGoldPrice() { return goldPrice; }
    public void setGoldPrice(int goldPrice) { this.goldPrice = goldPrice; }
    public String getGiftUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getWebpUrl() { return webpUrl; }
    public void setWebpUrl(String webpUrl) { this.webpUrl = webpUrl; }
    public boolean isHasVggPic() { return hasVggPic; }
    public void setHasVggPic(boolean hasVggPic) { this.hasVggPic = hasVggPic; }
    public boolean isHasWebpPic() { return hasWebpPic; }
    public void setHasWebpPic(boolean hasWebpPic) { this.hasWebpPic = hasWebpPic; }
    public boolean isHasEffect() { return hasEffect; }
    public void setHasEffect(boolean hasEffect) { this.hasEffect = hasEffect; }
    public boolean isHasTimeLimit() { return hasTimeLimit; }
    public void setHasTimeLimit(boolean hasTimeLimit) { this.hasTimeLimit = hasTimeLimit; }
    public boolean isHasLatest() { return hasLatest; }
    public void setHasLatest(boolean hasLatest) { this.hasLatest = hasLatest; }
    public int getFullScreen() { return fullScreen; }
    public void setFullScreen(int fullScreen) { this.fullScreen = fullScreen; }
    public int getGiftGroup() { return giftGroup; }
    public void setGiftGroup(int giftGroup) { this.giftGroup = giftGroup; }
    public int getUserGiftPurseNum() { return userGiftPurseNum; }
    public void setUserGiftPurseNum(int userGiftPurseNum) { this.userGiftPurseNum = userGiftPurseNum; }
    public int getUserValidGiftPurseNum() { return userValidGiftPurseNum; }
    public void setUserValidGiftPurseNum(int userValidGiftPurseNum) { this.userValidGiftPurseNum = userValidGiftPurseNum; }
    public Long getUserGiftPurseValidTimestamp() { return userGiftPurseValidTimestamp; }
    /**
     * The setter takes a primitive, but the getter can return null for an unset value, and
     * unboxing that null throws NullPointerException.
     */
    public void setUserGiftPurseValidTimestamp(long t) { this.userGiftPurseValidTimestamp = t; }
    public Long getGiftendValidTimestamp() { return giftendValidTimestamp; }
    public void setGiftendValidTimestamp(long t) { this.giftendValidTimestamp = t; }
    public String getCustErbanNo() { return custErbanNo; }
    public void setCustErbanNo(String custErbanNo) { this.custErbanNo = custErbanNo; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    public GiftInfo() {
    }

    /**
     * Rebuilds a gift in the same order writeToParcel wrote it; any mismatch shifts every later
     * field.
     */
    protected GiftInfo(Parcel in) {
        giftId = in.readInt();
        giftType = in.readInt();
        giftName = in.readString();
        goldPrice = in.readInt();
        giftUrl = in.readString();
        picUrl = in.readString();
        vggUrl = in.readString();
        webpUrl = in.readString();
        // The length must match the written array, because Android's readBooleanArray rejects an
        // array of a different length.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        hasVggPic = flags[0];
        hasWebpPic = flags[1];
        hasEffect = flags[2];
        hasTimeLimit = flags[3];
        hasLatest = flags[4];
        // selected travels in the parcel even though it is not catalogue data.
        selected = flags[5];
        fullScreen = in.readInt();
        giftGroup = in.readInt();
        userGiftPurseNum = in.readInt();
        userValidGiftPurseNum = in.readInt();
        // readValue restores either null or a Long, matching writeValue, which tags the type so
        // null survives the round trip.
        userGiftPurseValidTimestamp = (Long) in.readValue(Long.class.getClassLoader());
        giftendValidTimestamp = (Long) in.readValue(Long.class.getClassLoader());
        custErbanNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftId);
        dest.writeInt(giftType);
        dest.writeString(giftName);
        dest.writeInt(goldPrice);
        dest.writeString(giftUrl);
        dest.writeString(picUrl);
        dest.writeString(vggUrl);
        dest.writeString(webpUrl);
        // Index order here defines flags[0] to flags[5] in the reading constructor.
        dest.writeBooleanArray(new boolean[]{hasVggPic, hasWebpPic, hasEffect, hasTimeLimit, hasLatest, selected});
        dest.writeInt(fullScreen);
        dest.writeInt(giftGroup);
        dest.writeInt(userGiftPurseNum);
        dest.writeInt(userValidGiftPurseNum);
        // writeValue is used rather than writeLong so a null timestamp can be written.
        dest.writeValue(userGiftPurseValidTimestamp);
        dest.writeValue(giftendValidTimestamp);
        dest.writeString(custErbanNo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Android requires this static CREATOR to rebuild GiftInfo objects and arrays from a Parcel.
     */
    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };
}
