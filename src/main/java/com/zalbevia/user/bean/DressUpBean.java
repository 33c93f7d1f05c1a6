/*
 * Carries one dress-up entry from the backend as fields with a getter and setter each, and no
 * logic of its own; Serializable lets an instance go through Java serialization, for example into
 * a Bundle.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;

/** DressUpBean as the backend returns it. */
public class DressUpBean implements Serializable {
    private String giftName;
    private String dressUpName;
    /**
     * remainDate is kept as the backend's text, and nothing here parses it.
     */
    private String remainDate;
    /**
     * isPurse is an int read through getIsPurse, while allowPurse is a boolean read through
     * isAllowPurse; they are separate fields, and nothing here keeps them in step.
     */
    private int isPurse;
    private String headwearName;
    private String carName;
    private int headwearId;
    private int carId;
    private String vggUrl;
    private String picUrl;
    /**
     * isSelect is also an int, so callers compare its value rather than test it as a boolean.
     */
    private int isSelect;
    /**
     * discountGold and goldPrice are doubles, so fractional values carry floating-point rounding,
     * and comparisons between them need care.
     */
    private double discountGold;
    private boolean allowPurse;
    private int type;
    private double goldPrice;
    /**
     * effectiveTime is a long while remainDate is text; no conversion between them happens here.
     */
    private long effectiveTime;

    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getDressUpName() { return dressUpName; }
    public void setDressUpName(String dressUpName) { this.dressUpName = dressUpName; }
    public String getRemainDate() { return remainDate; }
    public void setRemainDate(String remainDate) { this.remainDate = remainDate; }
    public int getIsPurse() { return isPurse; }
    public void setIsPurse(int isPurse) { this.isPurse = isPurse; }
    public String getHeadwearName() { return headwearName; }
    public void setHeadwearName(String headwearName) { this.headwearName = headwearName; }
    public String getCarName() { return carName; }
    public void setCarName(String carName) { this.carName = carName; }
    public int getHeadwearId() { return headwearId; }
    public void setHeadwearId(int headwearId) { this.headwearId = headwearId; }
    public int getCarId() { return carId; }
    public void setCarId(int carId) { this.carId = carId; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
    public double getDiscountGold() { return discountGold; }
    public void setDiscountGold(double discountGold) { this.discountGold = discountGold; }
    public boolean isAllowPurse() { return allowPurse; }
    public void setAllowPurse(boolean allowPurse) { this.allowPurse = allowPurse; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public double getGoldPrice() { return goldPrice; }
    public void setGoldPrice(double goldPrice) { this.goldPrice = goldPrice; }
    public long getEffectiveTime() { return effectiveTime; }
    public void setEffectiveTime(long effectiveTime) { this.effectiveTime = effectiveTime; }
}
