/*
 * Describes one host by user id, nickname, avatar, room id and follow status, and is Parcelable so
 * it can be passed between screens; writeToParcel and the Parcel constructor must list the same
 * five fields in the same order and with matching types.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

/** A host of the home ranking and whether the user follows their room (collectStatus 1). */
public class HomeAnchorBean implements Parcelable {
    private long uid;
    private String nick;
    private String userAvatar;
    private long roomId;
    private int collectStatus;

    public HomeAnchorBean() {
    }

    /**
     * Reads uid as a long, then three more values, then collectStatus as an int; each read must
     * use the same width as its matching write, since a readInt against a writeLong would shift
     * every later field.
     */
    protected HomeAnchorBean(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        userAvatar = in.readString();
        roomId = in.readLong();
        collectStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(userAvatar);
        dest.writeLong(roomId);
        dest.writeInt(collectStatus);
    }

    /**
     * No file descriptors are written into the parcel, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeAnchorBean> CREATOR = new Creator<HomeAnchorBean>() {
        @Override
        public HomeAnchorBean createFromParcel(Parcel in) {
            return new HomeAnchorBean(in);
        }

        @Override
        public HomeAnchorBean[] newArray(int size) {
            return new HomeAnchorBean[size];
        }
    };

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public int getCollectStatus() { return collectStatus; }
    public void setCollectStatus(int collectStatus) { this.collectStatus = collectStatus; }
}
