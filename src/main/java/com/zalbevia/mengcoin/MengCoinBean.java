/*
 * Holds one mission's status, picture URL, name, id and coin amount as deserialised data;
 * implementing MultiItemEntity lets a multi-type adapter of the BaseRecyclerViewAdapterHelper
 * library pick a row layout from getItemType.
 */
package com.zalbevia.mengcoin;

import java.io.Serializable;

/** MengCoinBean as the backend returns it. */
public class MengCoinBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private int missionStatus;
    private String picUrl;
    /**
     * Boxed, so it can stay null when the data has no value, unlike the primitive fields, which
     * default to 0.
     */
    private Integer freebiesType;
    private String missionName;
    private long missionId;
    /**
     * Returned by getItemType for the adapter; it is an ordinary settable field, so whoever builds
     * the list decides each row's type.
     */
    private int itemType;
    private double mcoinAmount;

    public int getMissionStatus() { return missionStatus; }
    public void setMissionStatus(int missionStatus) { this.missionStatus = missionStatus; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public Integer getFreebiesType() { return freebiesType; }
    public void setFreebiesType(Integer freebiesType) { this.freebiesType = freebiesType; }
    public String getMissionName() { return missionName; }
    public void setMissionName(String missionName) { this.missionName = missionName; }
    public long getMissionId() { return missionId; }
    public void setMissionId(long missionId) { this.missionId = missionId; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public double getMcoinAmount() { return mcoinAmount; }
    public void setMcoinAmount(double mcoinAmount) { this.mcoinAmount = mcoinAmount; }
}
