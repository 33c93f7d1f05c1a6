/*
 * Holds the user's membership record: level, gold, renew rate, validity time, and ids and
 * timestamps for creation and update. The accessors pass values through unchanged except
 * getMemberLevelNew, which caps the stored level at 5 in the same way as the other member beans.
 */
package com.lannolio.live.data.bean.member;

import java.io.Serializable;

public class UserMemberBean implements Serializable {
    private int createOperator;
    /**
     * Both timestamps are longs, while validTime in this class is an int.
     */
    private long createTime;
    /**
     * gold and renewRate are plain ints with no range check, so zero or negative values are kept
     * as set.
     */
    private int gold;
    private int id;
    private int memberLevelNew;
    private int renewRate;
    private int updateOperator;
    private long updateTime;
    private int validTime;

    public int getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads back at most 5 while the field keeps the raw value: a stored 6 gives 5, a stored 2
     * gives 2.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public int getRenewRate() {
        return renewRate;
    }

    public int getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setRenewRate(int renewRate) {
        this.renewRate = renewRate;
    }

    public void setUpdateOperator(int updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
