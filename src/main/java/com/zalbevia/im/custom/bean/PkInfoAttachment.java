/*
 * Holds the state of a two-sided contest message between a creator and a receiver: their ids,
 * names, avatars, rooms and scores, plus the status, winner and timing. It extends
 * CustomAttachment and is listed under kind 65 in IMCustomAttachment's table, so
 * IMCustomAttachment.parse creates it through the public no-argument constructor whenever first is
 * 65. Each side has its own uid, room uid, nick, avatar and score.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class PkInfoAttachment extends CustomAttachment {
    public PkInfoAttachment() {
    }

    public PkInfoAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * pkStatus and hasNotice are plain flags set through setters. hasNotice is read with
     * getHasNotice, not with an is-prefixed getter.
     */
    private int pkStatus;
    private boolean hasNotice;
    private long winUid;
    private long creatorUid;
    private String creatorAvatar;
    private String receiverAvatar;
    /**
     * totalScore is text, while creatorScore and receiverScore are doubles, so the two kinds of
     * score can't be compared without a conversion.
     */
    private String totalScore;
    private long createTimeMill;
    private String creatorErBanNo;
    private String creatorNick;
    private long creatorRoomUid;
    private int pkRecordId;
    private String receiverErBanNo;
    private String receiverNick;
    private long receiverRoomUid;
    private long receiverUid;
    private long endTime;
    private double creatorScore;
    private double receiverScore;

    public int getPkStatus() { return pkStatus; }
    public void setPkStatus(int pkStatus) { this.pkStatus = pkStatus; }
    public boolean getHasNotice() { return hasNotice; }
    public void setHasNotice(boolean hasNotice) { this.hasNotice = hasNotice; }
    public long getWinUid() { return winUid; }
    public void setWinUid(long winUid) { this.winUid = winUid; }
    public long getCreatorUid() { return creatorUid; }
    public void setCreatorUid(long creatorUid) { this.creatorUid = creatorUid; }
    public String getCreatorAvatar() { return creatorAvatar; }
    public void setCreatorAvatar(String creatorAvatar) { this.creatorAvatar = creatorAvatar; }
    public String getReceiverAvatar() { return receiverAvatar; }
    public void setReceiverAvatar(String receiverAvatar) { this.receiverAvatar = receiverAvatar; }
    public String getTotalScore() { return totalScore; }
    public void setTotalScore(String totalScore) { this.totalScore = totalScore; }
    /**
     * From createTimeMill on, the fields have getters only. Code outside this class can read them
     * but can't set them through this class.
     */
    public long getCreateTimeMill() { return createTimeMill; }
    public String getCreatorErBanNo() { return creatorErBanNo; }
    public String getCreatorNick() { return creatorNick; }
    public long getCreatorRoomUid() { return creatorRoomUid; }
    public int getPkRecordId() { return pkRecordId; }
    public String getReceiverErBanNo() { return receiverErBanNo; }
    public String getReceiverNick() { return receiverNick; }
    public long getReceiverRoomUid() { return receiverRoomUid; }
    public long getReceiverUid() { return receiverUid; }
    public long getEndTime() { return endTime; }
    public double getCreatorScore() { return creatorScore; }
    public double getReceiverScore() { return receiverScore; }
}
