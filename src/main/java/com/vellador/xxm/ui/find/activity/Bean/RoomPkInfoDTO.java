/*
 * Holds the state of a PK as plain data: creator-side and receiver-side profile fields, two float
 * scores, times, winner details and a supporter and gift block, all set and read through getters
 * and setters. The only computed value is getProgress, which turns creatorScore and receiverScore
 * into the creator's percentage of their sum. Several fields are declared further down, between
 * the accessors; Java resolves fields regardless of where they are declared, so they behave like
 * the ones at the top. The class is Serializable, so adding or removing fields changes its default
 * serialized form.
 */
package com.vellador.xxm.ui.find.activity.Bean;

import java.io.Serializable;

public class RoomPkInfoDTO implements Serializable {

    private String creatorHeadwearUrl;
    private int creatorMemberLevelNew;
    private int creatorErbanNoLevel;
    private String supportAvatar;
    /**
     * supportUid and uid are long, while creatorUid, receiverUid and winUid are int, so copying a
     * value from one of these long fields into an int field needs a cast that keeps only the low
     * 32 bits.
     */
    private long supportUid;
    private String gifUrl;
    /**
     * giftNum and giftId are plain ints that are set independently of gifUrl; nothing here ties
     * the three together.
     */
    private int giftNum;
    private int rankNum;
    private String nick;
    /**
     * createTime, endTime and updateTime are raw long values; this class neither converts them nor
     * checks their order.
     */
    private long createTime;
    private long endTime;
    private long updateTime;
    private String receiverAvatar;
    private int giftId;
    private int receiverUid;
    private String avatar;
    private long uid;
    private int pkRecordId;
    /**
     * totalScore is an int set independently of the two float scores, and getProgress never reads
     * it, so changing it does not move the progress value.
     */
    private int totalScore;
    /**
     * getProgress divides with this and creatorScore directly, so fractional scores keep their
     * precision until the final int cast.
     */
    private float receiverScore;
    /**
     * A bare int with no constants defined in this class, so whatever codes the sender uses pass
     * through as they are.
     */
    private int pkStatus;
    private float creatorScore;
    /**
     * Stored separately from createTime and endTime and not derived from them here.
     */
    private long pkDuration;
    private boolean hasNotice;
    private String creatorVggUrl;
    private String creatorNick;
    private int creatorRoomUid;
    private int creatorUid;
    private String creatorAvatar;
    private String winNick;
    private String winAvatar;
    /**
     * winUid, winNick and winAvatar are set by the caller; nothing here compares the scores to
     * pick a winner.
     */
    private int winUid;

    public int getCreatorMemberLevelNew() {
        return creatorMemberLevelNew;
    }

    public void setCreatorMemberLevelNew(int creatorMemberLevelNew) {
        this.creatorMemberLevelNew = creatorMemberLevelNew;
    }

    public int getCreatorErbanNoLevel() {
        return creatorErbanNoLevel;
    }

    public void setCreatorErbanNoLevel(int creatorErbanNoLevel) {
        this.creatorErbanNoLevel = creatorErbanNoLevel;
    }

    public int getReceiverMemberLevelNew() {
        return receiverMemberLevelNew;
    }

    public void setReceiverMemberLevelNew(int receiverMemberLevelNew) {
        this.receiverMemberLevelNew = receiverMemberLevelNew;
    }

    private int receiverMemberLevelNew;
    private int receiverErbanNoLevel;

    public String getCreatorVggUrl() {
        return creatorVggUrl;
    }

    public void setCreatorVggUrl(String creatorVggUrl) {
        this.creatorVggUrl = creatorVggUrl;
    }

    public String getReceiverVggUrl() {
        return receiverVggUrl;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
    }

    private String receiverVggUrl;

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public int getCreatorRoomUid() {
        return creatorRoomUid;
    }

    public void setCreatorRoomUid(int creatorRoomUid) {
        this.creatorRoomUid = creatorRoomUid;
    }

    public int getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(int creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public int getReceiverRoomUid() {
        return receiverRoomUid;
    }

    public void setReceiverRoomUid(int receiverRoomUid) {
        this.receiverRoomUid = receiverRoomUid;
    }

    public String getWinNick() {
        return winNick;
    }

    public void setWinNick(String winNick) {
        this.winNick = winNick;
    }

    public String getWinAvatar() {
        return winAvatar;
    }

    public void setWinAvatar(String winAvatar) {
        this.winAvatar = winAvatar;
    }

    public int getWinUid() {
        return winUid;
    }

    public void setWinUid(int winUid) {
        this.winUid = winUid;
    }

    private String receiverNick;
    private int receiverRoomUid;

    public long getPkDuration() {
        return pkDuration;
    }

    public void setPkDuration(long pkDuration) {
        this.pkDuration = pkDuration;
    }

    public boolean isHasNotice() {
        return hasNotice;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    public float getCreatorScore() {
        return creatorScore;
    }

    public void setCreatorScore(float creatorScore) {
        this.creatorScore = creatorScore;
    }

    // Creator's share of the combined score in percent; 50 when neither side has scored
    public int getProgress(){
        // Without this guard, 0f/0f gives NaN, and casting NaN to int yields 0, which would report
        // the creator at 0 instead of an even split. Only both scores being exactly zero is caught
        // here.
        if (creatorScore == 0 && receiverScore == 0){
            return 50;
        }
        // Float division followed by a cast that truncates toward zero: scores of 30 and 10 give
        // 30/40*100 = 75, while 2 and 1 give 66.67, which becomes 66. With both scores
        // non-negative and not both zero, the result lies between 0 and 100.
        return (int) (creatorScore/(creatorScore+receiverScore)*100);
    }

    public String getReceiverHeadwearName() {
        return receiverHeadwearName;
    }

    public void setReceiverHeadwearName(String receiverHeadwearName) {
        this.receiverHeadwearName = receiverHeadwearName;
    }

    public String getReceiverHeadwearUrl() {
        return receiverHeadwearUrl;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    /**
     * receiverErBanNo and creatorErBanNo are separate from receiverErbanNoLevel and
     * creatorErbanNoLevel; the names differ in capitalisation and suffix, so check which accessor
     * is being called.
     */
    public int getReceiverErBanNo() {
        return receiverErBanNo;
    }

    public void setReceiverErBanNo(int receiverErBanNo) {
        this.receiverErBanNo = receiverErBanNo;
    }

    public int getReceiverErbanNoLevel() {
        return receiverErbanNoLevel;
    }

    public void setReceiverErbanNoLevel(int receiverErbanNoLevel) {
        this.receiverErbanNoLevel = receiverErbanNoLevel;
    }

    public String getCreatorHeadwearUrl() {
        return creatorHeadwearUrl;
    }

    public void setCreatorHeadwearUrl(String creatorHeadwearUrl) {
        this.creatorHeadwearUrl = creatorHeadwearUrl;
    }

    public int getCreatorErBanNo() {
        return creatorErBanNo;
    }

    public void setCreatorErBanNo(int creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
    }

    private String receiverHeadwearName;
    private String receiverHeadwearUrl;
    private int receiverErBanNo;
    private int creatorErBanNo;

    public String getSupportAvatar() {
        return supportAvatar;
    }

    public void setSupportAvatar(String supportAvatar) {
        this.supportAvatar = supportAvatar;
    }

    public long getSupportUid() {
        return supportUid;
    }

    public void setSupportUid(long supportUid) {
        this.supportUid = supportUid;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(int receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getPkRecordId() {
        return pkRecordId;
    }

    public void setPkRecordId(int pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public float getReceiverScore() {
        return receiverScore;
    }

    public void setReceiverScore(float receiverScore) {
        this.receiverScore = receiverScore;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }
}
