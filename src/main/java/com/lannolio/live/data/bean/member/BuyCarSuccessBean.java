/*
 * Holds the result of a purchase that can carry both a car and a headwear item, each with its own
 * id and date field, plus a record id, user id, gold total, creation time and use flag; it has
 * only getters and setters, so every value is exactly what the caller or deserializer stored.
 */
package com.lannolio.live.data.bean.member;

import java.io.Serializable;

/**
 * Description:
 * 购买坐骑成功回来的实体类
 */
public class BuyCarSuccessBean implements Serializable {
    /**
     * carDate and headwearDate are plain ints stored as given, with no unit or range check applied
     * here.
     */
    private int carDate;
    private int carId;
    /**
     * createTime is the only long field; every other field is an int.
     */
    private long createTime;
    private int headwearDate;
    private int headwearId;
    /**
     * isUse is an int rather than a boolean, so a value other than 0 or 1 is kept unchanged.
     */
    private int isUse;
    private int recordId;
    private int totalGoldNum;
    private int uid;

    public int getCarDate() {
        return carDate;
    }

    public int getCarId() {
        return carId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHeadwearDate() {
        return headwearDate;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getTotalGoldNum() {
        return totalGoldNum;
    }

    public int getUid() {
        return uid;
    }

    public void setCarDate(int carDate) {
        this.carDate = carDate;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeadwearDate(int headwearDate) {
        this.headwearDate = headwearDate;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTotalGoldNum(int totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
