package com.zalbevia.user.bean;

import java.io.Serializable;

/** GiftWallInfo as the backend returns it. */
public class GiftWallInfo implements Serializable {
    private int giftId;
    private String giftName;
    private String picUrl;
    private String reciveCount;

    public int getGiftId() { return giftId; }
    public void setGiftId(int giftId) { this.giftId = giftId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    /** How many of this gift the user has received. */
    public String getReciveCount() { return reciveCount; }
    public void setReciveCount(String reciveCount) { this.reciveCount = reciveCount; }
}
