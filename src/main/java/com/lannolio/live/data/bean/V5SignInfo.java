/*
 * Serializable entry holding four ints and a boolean status, each exposed through a plain getter
 * and setter.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class V5SignInfo implements Serializable {
    /**
     * day, v5GoldAward and signNum default to 0, and v5SignStatus defaults to false until set.
     */
    private int day;
    private int v5GoldAward;
    private int signNum;
    private boolean v5SignStatus;
    /**
     * setType stores any int it receives; nothing limits it to 0 or 1, and a new instance starts
     * at 0.
     */
    private int type = 0;  //type 0 没选中  1：选中

    public int getDay() {
        return day;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getType() {
        return type;
    }

    public int getV5GoldAward() {
        return v5GoldAward;
    }

    public boolean isV5SignStatus() {
        return v5SignStatus;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setV5GoldAward(int v5GoldAward) {
        this.v5GoldAward = v5GoldAward;
    }

    public void setV5SignStatus(boolean v5SignStatus) {
        this.v5SignStatus = v5SignStatus;
    }
}
