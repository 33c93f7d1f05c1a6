/*
 * Holds one spending record: status, record time, gold amount, display text, target nick, and gift
 * name and picture. BillsCoreImpl parses both gift spending and charge pages into it, so code
 * reading it should not assume every field is set.
 */
package com.zalbevia.bills.bean;

import java.io.Serializable;

/** ExpendInfo as the backend returns it. */
public class ExpendInfo implements Serializable {
    private int chargeStatus;
    private long recordTime;
    /**
     * Kept as a double, so amounts can carry fractions.
     */
    private double goldNum;
    private String showStr;
    private String targetNick;
    private String giftName;
    private String giftPic;

    public int getChargeStatus() { return chargeStatus; }
    public void setChargeStatus(int chargeStatus) { this.chargeStatus = chargeStatus; }
    public long getRecordTime() { return recordTime; }
    public void setRecordTime(long recordTime) { this.recordTime = recordTime; }
    public double getGoldNum() { return goldNum; }
    public void setGoldNum(double goldNum) { this.goldNum = goldNum; }
    public String getShowStr() { return showStr; }
    public void setShowStr(String showStr) { this.showStr = showStr; }
    public String getTargetNick() { return targetNick; }
    public void setTargetNick(String targetNick) { this.targetNick = targetNick; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftPic() { return giftPic; }
    public void setGiftPic(String giftPic) { this.giftPic = giftPic; }
}
