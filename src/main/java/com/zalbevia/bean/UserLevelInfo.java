/*
 * Plain holder of an avatar string and a leftGoldNum amount kept as a double; unset values read
 * null and 0.0.
 */
package com.zalbevia.bean;

import java.io.Serializable;

/** UserLevelInfo as the backend returns it. */
public class UserLevelInfo implements Serializable {
    private String avatar;
    private double leftGoldNum;

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public double getLeftGoldNum() { return leftGoldNum; }
    public void setLeftGoldNum(double leftGoldNum) { this.leftGoldNum = leftGoldNum; }
}
