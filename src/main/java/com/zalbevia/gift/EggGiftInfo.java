/*
 * Plain holder of one gift entry: count, picture string, id, name, type, two gold amounts as
 * doubles and a creation time, each with a getter and setter; unset numbers read 0 and strings
 * null.
 */
package com.zalbevia.gift;

import java.io.Serializable;

/** EggGiftInfo as the backend returns it. */
public class EggGiftInfo implements Serializable {
    private int giftNum;
    private String picUrl;
    private int giftId;
    private String giftName;
    private int giftType;
    /**
     * goldPrice and goldCost are stored separately; nothing here derives one from the other or
     * from giftNum, so each must be set on its own.
     */
    private double goldPrice;
    private double goldCost;
    private long createTime;

    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getGiftId() { return giftId; }
    public void setGiftId(int giftId) { this.giftId = giftId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getGiftType() { return giftType; }
    public void setGiftType(int giftType) { this.giftType = giftType; }
    public double getGoldPrice() { return goldPrice; }
    public void setGoldPrice(double goldPrice) { this.goldPrice = goldPrice; }
    public double getGoldCost() { return goldCost; }
    public void setGoldCost(double goldCost) { this.goldCost = goldCost; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
