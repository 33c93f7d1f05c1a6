/*
 * Describes a voice room, and can be passed both as Serializable and as Android Parcelable. It
 * holds the owner uid, room id and erbanNo, text fields for title, description, notice, play info,
 * password and three tag strings, int switch fields, long counters, and the online count as text.
 * writeToParcel and the Parcel constructor copy every field in one fixed order, and CREATOR ties
 * the two together.
 */
package com.zalbevia.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A voice room as the backend returns it (/room/get and the like). */
public class RoomInfo implements Serializable, Parcelable {
    /**
     * uid and roomId are separate longs; RoomCoreImpl looks rooms up by a uid parameter, not by
     * roomId.
     */
    private long uid;
    private long roomId;
    private long erbanNo;
    /**
     * title is public and also has getTitle and setTitle, so code may read it either way.
     */
    public String title;
    private String avatar;
    private String userAvatar;
    private String roomDesc;
    private String roomNotice;
    private String playInfo;
    private String roomPwd;
    private int type;
    private int tagId;
    private String roomTag;
    private String roomEnTag;
    private String roomArTag;
    private String backPic;
    private String backPicUrl;
    /**
     * The switch fields are ints, not booleans; the shown code only stores them and copies them
     * through the Parcel, without reading any meaning from their values.
     */
    private int publicChatSwitch;
    private int giftCardSwitch;
    private int giftEffectSwitch;
    private int serverRedenvelopeSwitch;
    private int giftDrawEnable;
    private int applyMicrophone;
    private String agoraToken;
    private long roomFans;
    private long sendUidNum;
    private long userInroomNum;
    /**
     * onlineNum is a public String, unlike the long counters above it, so it is copied with
     * writeString and may be null.
     */
    public String onlineNum;
    /**
     * A Parcel carries valid as one byte, 1 or 0, and any non-zero byte reads back as true.
     */
    private boolean valid;
    /** Charm display switch: values above 1 turn it on. */
    public int charmOpen;

    /**
     * Leaves every field at its default: zero numbers, null strings, valid false and charmOpen 0.
     */
    public RoomInfo() {
    }

    /** For list items: the item type is kept by the subclass. */
    public RoomInfo(int itemType) {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, ending with the three fields
     * declared further down. Parcel values carry no names, so a new field has to go in at the same
     * position on both sides; otherwise every later read takes another field's bytes.
     */
    protected RoomInfo(Parcel in) {
        uid = in.readLong();
        roomId = in.readLong();
        erbanNo = in.readLong();
        title = in.readString();
        avatar = in.readString();
        userAvatar = in.readString();
        roomDesc = in.readString();
        roomNotice = in.readString();
        playInfo = in.readString();
        roomPwd = in.readString();
        type = in.readInt();
        tagId = in.readInt();
        roomTag = in.readString();
        roomEnTag = in.readString();
        roomArTag = in.readString();
        backPic = in.readString();
        backPicUrl = in.readString();
        publicChatSwitch = in.readInt();
        giftCardSwitch = in.readInt();
        giftEffectSwitch = in.readInt();
        serverRedenvelopeSwitch = in.readInt();
        giftDrawEnable = in.readInt();
        applyMicrophone = in.readInt();
        agoraToken = in.readString();
        roomFans = in.readLong();
        sendUidNum = in.readLong();
        userInroomNum = in.readLong();
        onlineNum = in.readString();
        valid = in.readByte() != 0;
        charmOpen = in.readInt();
        countryCode = in.readString();
        tagIconPicEn = in.readString();
        tagIconPicAr = in.readString();
    }

    /**
     * Writes every field, countryCode and the two tag icons declared below the accessors included,
     * in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(roomId);
        dest.writeLong(erbanNo);
        dest.writeString(title);
        dest.writeString(avatar);
        dest.writeString(userAvatar);
        dest.writeString(roomDesc);
        dest.writeString(roomNotice);
        dest.writeString(playInfo);
        dest.writeString(roomPwd);
        dest.writeInt(type);
        dest.writeInt(tagId);
        dest.writeString(roomTag);
        dest.writeString(roomEnTag);
        dest.writeString(roomArTag);
        dest.writeString(backPic);
        dest.writeString(backPicUrl);
        dest.writeInt(publicChatSwitch);
        dest.writeInt(giftCardSwitch);
        dest.writeInt(giftEffectSwitch);
        dest.writeInt(serverRedenvelopeSwitch);
        dest.writeInt(giftDrawEnable);
        dest.writeInt(applyMicrophone);
        dest.writeString(agoraToken);
        dest.writeLong(roomFans);
        dest.writeLong(sendUidNum);
        dest.writeLong(userInroomNum);
        dest.writeString(onlineNum);
        dest.writeByte(valid ? (byte) 1 : (byte) 0);
        dest.writeInt(charmOpen);
        dest.writeString(countryCode);
        dest.writeString(tagIconPicEn);
        dest.writeString(tagIconPicAr);
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to rebuild a RoomInfo from a Parcel; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getErbanNo() { return erbanNo; }
    public void setErbanNo(long erbanNo) { this.erbanNo = erbanNo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public String getRoomDesc() { return roomDesc; }
    public void setRoomDesc(String roomDesc) { this.roomDesc = roomDesc; }
    public String getRoomNotice() { return roomNotice; }
    public void setRoomNotice(String roomNotice) { this.roomNotice = roomNotice; }
    public String getPlayInfo() { return playInfo; }
    public void setPlayInfo(String playInfo) { this.playInfo = playInfo; }
    public String getRoomPwd() { return roomPwd; }
    public void setRoomPwd(String roomPwd) { this.roomPwd = roomPwd; }
    /**
     * A null or empty password both read as none, while a string of spaces counts as a password.
     */
    public boolean hasRoomPwd() { return roomPwd != null && !roomPwd.isEmpty(); }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTagId() { return tagId; }
    public void setTagId(int tagId) { this.tagId = tagId; }
    public String getRoomTag() { return roomTag; }
    public void setRoomTag(String roomTag) { this.roomTag = roomTag; }
    public String getRoomEnTag() { return roomEnTag; }
    public void setRoomEnTag(String roomEnTag) { this.roomEnTag = roomEnTag; }
    public String getRoomArTag() { return roomArTag; }
    public void setRoomArTag(String roomArTag) { this.roomArTag = roomArTag; }
    public String getBackPic() { return backPic; }
    public void setBackPic(String backPic) { this.backPic = backPic; }
    public String getBackPicUrl() { return backPicUrl; }
    public void setBackPicUrl(String backPicUrl) { this.backPicUrl = backPicUrl; }
    public int getPublicChatSwitch() { return publicChatSwitch; }
    public void setPublicChatSwitch(int publicChatSwitch) { this.publicChatSwitch = publicChatSwitch; }
    public int getGiftCardSwitch() { return giftCardSwitch; }
    public void setGiftCardSwitch(int giftCardSwitch) { this.giftCardSwitch = giftCardSwitch; }
    public int getGiftEffectSwitch() { return giftEffectSwitch; }
    public void setGiftEffectSwitch(int giftEffectSwitch) { this.giftEffectSwitch = giftEffectSwitch; }
    public int getServerRedenvelopeSwitch() { return serverRedenvelopeSwitch; }
    public void setServerRedenvelopeSwitch(int serverRedenvelopeSwitch) { this.serverRedenvelopeSwitch = serverRedenvelopeSwitch; }
    public int getGiftDrawEnable() { return giftDrawEnable; }
    public void setGiftDrawEnable(int giftDrawEnable) { this.giftDrawEnable = giftDrawEnable; }
    public int getApplyMicrophone() { return applyMicrophone; }
    public void setApplyMicrophone(int applyMicrophone) { this.applyMicrophone = applyMicrophone; }
    public String getAgoraToken() { return agoraToken; }
    public void setAgoraToken(String agoraToken) { this.agoraToken = agoraToken; }
    public long getRoomFans() { return roomFans; }
    public void setRoomFans(long roomFans) { this.roomFans = roomFans; }
    public long getSendUidNum() { return sendUidNum; }
    public void setSendUidNum(long sendUidNum) { this.sendUidNum = sendUidNum; }
    public long getUserInroomNum() { return userInroomNum; }
    public void setUserInroomNum(long userInroomNum) { this.userInroomNum = userInroomNum; }
    public String getOnlineNum() { return onlineNum; }
    public void setOnlineNum(String onlineNum) { this.onlineNum = onlineNum; }
    /** The owner's country and the tag's icons, in the room lists of the home pages. */
    private String countryCode;
    /**
     * tagIconPicEn and tagIconPicAr have getters but no setters; in the shown code only the Parcel
     * constructor assigns them.
     */
    private String tagIconPicEn;
    private String tagIconPicAr;
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getTagIconPicEn() { return tagIconPicEn; }
    public String getTagIconPicAr() { return tagIconPicAr; }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }

    @Override
    public String toString() {
        // Prints only uid, roomId and title; the other fields, roomPwd and agoraToken among them,
        // stay out of the text.
        return "RoomInfo{uid=" + uid + ", roomId=" + roomId + ", title='" + title + "'}";
    }
}
