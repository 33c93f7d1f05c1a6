/*
 * Holds one income record: diamond count, record time, target nick, gift name and picture, and a
 * money amount. BillsCoreImpl parses both gift income and withdrawal pages into it, so not every
 * field is set for each kind.
 */
package com.zalbevia.bills.bean;

import java.io.Serializable;

/** IncomeInfo as the backend returns it. */
public class IncomeInfo implements Serializable {
    private int diamondNum;
    private long recordTime;
    private String targetNick;
    private String giftName;
    private String giftPic;
    /**
     * A double, so fractional amounts survive; diamondNum beside it is an int.
     */
    private double money;

    public int getDiamondNum() { return diamondNum; }
    public void setDiamondNum(int diamondNum) { this.diamondNum = diamondNum; }
    public long getRecordTime() { return recordTime; }
    public void setRecordTime(long recordTime) { this.recordTime = recordTime; }
    public String getTargetNick() { return targetNick; }
    public void setTargetNick(String targetNick) { this.targetNick = targetNick; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftPic() { return giftPic; }
    public void setGiftPic(String giftPic) { this.giftPic = giftPic; }
    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
}
