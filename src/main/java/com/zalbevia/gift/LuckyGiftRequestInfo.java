/*
 * Holds a lucky-gift request: the gift, one receiver's uid and the count, the same three values
 * sendRoomLuckyGiftRequest takes.
 */
package com.zalbevia.gift;

import java.io.Serializable;

/** LuckyGiftRequestInfo as the backend returns it. */
public class LuckyGiftRequestInfo implements Serializable {
    private GiftInfo giftInfo;
    private long targetUid;
    private int giftNum;

    public GiftInfo getGiftInfo() { return giftInfo; }
    public void setGiftInfo(GiftInfo giftInfo) { this.giftInfo = giftInfo; }
    public long getTargetUid() { return targetUid; }
    public void setTargetUid(long targetUid) { this.targetUid = targetUid; }
    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
}
