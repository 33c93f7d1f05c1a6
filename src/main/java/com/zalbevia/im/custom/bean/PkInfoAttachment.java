package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class PkInfoAttachment extends CustomAttachment {
    public PkInfoAttachment() {
    }

    public PkInfoAttachment(int first, int second) {
        super(first, second);
    }

    private int pkStatus;
    private boolean hasNotice;
    private long winUid;
    private long creatorUid;
    private String creatorAvatar;
    private String receiverAvatar;
    private String totalScore;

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
}
