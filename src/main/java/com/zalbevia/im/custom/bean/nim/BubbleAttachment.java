/*
 * Holds the values of custom kind 36: a room and its owner uid, the user's uid, name and avatar, a
 * gift name, a picture link and a draw type. It extends CustomAttachment, and IMCustomAttachment's
 * table maps 36 to it, so IMCustomAttachment.parse instantiates it through the public no-argument
 * constructor for such messages.
 */
package com.zalbevia.im.custom.bean.nim;

import com.zalbevia.im.custom.bean.IMCustomAttachment;

/** A custom message of its kind, with the fields its data carries. */
public class BubbleAttachment extends com.zalbevia.im.custom.bean.CustomAttachment {
    public BubbleAttachment() {
    }

    public BubbleAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * The room is identified twice, by roomName and by roomUid. The user appears through uid,
     * userName and avatar.
     */
    private String roomName;
    private String giftName;
    private long roomUid;
    private long uid;
    private String userName;
    private String avatar;
    private String picUrl;
    /**
     * drawType is a plain int that defaults to 0 when no value is set.
     */
    private int drawType;

    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public long getRoomUid() { return roomUid; }
    public void setRoomUid(long roomUid) { this.roomUid = roomUid; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getDrawType() { return drawType; }
    public void setDrawType(int drawType) { this.drawType = drawType; }
}
