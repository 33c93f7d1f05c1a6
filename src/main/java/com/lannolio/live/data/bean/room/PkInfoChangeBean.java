/*
 * Carries the state of a PK between two sides, with each per-side value kept twice under creator
 * and receiver prefixes: avatar, ErBanNo, headwear url, nick, room uid, uid, score and Vgg url.
 * Shared values cover the record id, status, gift id and gif url, a notice flag, and create,
 * update and end times. It is a plain holder with one getter and one setter per field. Any
 * comparison of the two scores or reading of pkStatus happens in the code that uses it.
 */
package com.lannolio.live.data.bean.room;

import java.io.Serializable;

public class PkInfoChangeBean implements Serializable {
    /**
     * The three times (createTime, updateTime, endTime) are longs; nothing here orders them or
     * checks that endTime comes after createTime.
     */
    private long createTime;
    private String creatorAvatar;
    /**
     * The ErBanNo fields are strings, unlike the int uid and room uid fields, so they keep leading
     * zeros or non-digit text as received.
     */
    private String creatorErBanNo;
    private String creatorHeadwearUrl;
    private String creatorNick;
    /**
     * Each side's room uid is held apart from its uid, so the two can carry different values for
     * the same side.
     */
    private int creatorRoomUid;
    /**
     * Scores are ints with no bounds check and default to zero when unset.
     */
    private int creatorScore;
    private int creatorUid;
    private String creatorVggUrl;
    private long endTime;
    private String gifUrl;
    private int giftId;
    /**
     * hasNotice defaults to false, and its getter is named isHasNotice following the boolean
     * accessor pattern.
     */
    private boolean hasNotice;
    private int pkRecordId;
    /**
     * pkStatus is a raw int; this class gives its values no meaning.
     */
    private int pkStatus;
    private String receiverAvatar;
    private String receiverErBanNo;
    private String receiverHeadwearUrl;
    private String receiverNick;
    /**
     * The receiver fields mirror the creator fields one for one, with the same names after the
     * prefix and the same types.
     */
    private int receiverRoomUid;
    private int receiverScore;
    private int receiverUid;
    private String receiverVggUrl;
    private long updateTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreatorAvatar() {
        return this.creatorAvatar;
    }

    public String getCreatorErBanNo() {
        return this.creatorErBanNo;
    }

    public String getCreatorHeadwearUrl() {
        return this.creatorHeadwearUrl;
    }

    public String getCreatorNick() {
        return this.creatorNick;
    }

    public int getCreatorRoomUid() {
        return this.creatorRoomUid;
    }

    /**
     * Returns the stored score unchanged; neither the difference between the two sides nor a
     * winner is computed here.
     */
    public int getCreatorScore() {
        return this.creatorScore;
    }

    public int getCreatorUid() {
        return this.creatorUid;
    }

    public String getCreatorVggUrl() {
        return this.creatorVggUrl;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getGifUrl() {
        return this.gifUrl;
    }

    public int getGiftId() {
        return this.giftId;
    }

    public int getPkRecordId() {
        return this.pkRecordId;
    }

    /**
     * Returns the stored status without validation.
     */
    public int getPkStatus() {
        return this.pkStatus;
    }

    public String getReceiverAvatar() {
        return this.receiverAvatar;
    }

    public String getReceiverErBanNo() {
        return this.receiverErBanNo;
    }

    public String getReceiverHeadwearUrl() {
        return this.receiverHeadwearUrl;
    }

    public String getReceiverNick() {
        return this.receiverNick;
    }

    public int getReceiverRoomUid() {
        return this.receiverRoomUid;
    }

    public int getReceiverScore() {
        return this.receiverScore;
    }

    public int getReceiverUid() {
        return this.receiverUid;
    }

    public String getReceiverVggUrl() {
        return this.receiverVggUrl;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public boolean isHasNotice() {
        return this.hasNotice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setCreatorErBanNo(String creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
    }

    public void setCreatorHeadwearUrl(String creatorHeadwearUrl) {
        this.creatorHeadwearUrl = creatorHeadwearUrl;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public void setCreatorRoomUid(int creatorRoomUid) {
        this.creatorRoomUid = creatorRoomUid;
    }

    public void setCreatorScore(int creatorScore) {
        this.creatorScore = creatorScore;
    }

    public void setCreatorUid(int creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setCreatorVggUrl(String creatorVggUrl) {
        this.creatorVggUrl = creatorVggUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    public void setPkRecordId(int pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public void setReceiverErBanNo(String receiverErBanNo) {
        this.receiverErBanNo = receiverErBanNo;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public void setReceiverRoomUid(int receiverRoomUid) {
        this.receiverRoomUid = receiverRoomUid;
    }

    public void setReceiverScore(int receiverScore) {
        this.receiverScore = receiverScore;
    }

    public void setReceiverUid(int receiverUid) {
        this.receiverUid = receiverUid;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
