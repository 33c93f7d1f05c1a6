/*
 * Holds one reward record as plain fields: type, gold, creation time and two forms of erbanNo,
 * with no logic.
 */
package com.zalbevia.share;

import java.io.Serializable;

/** RewardInfo as the backend returns it. */
public class RewardInfo implements Serializable {
    private String type;
    private double gold;
    private long createTime;
    /**
     * erbanNo as a long and erbanNo2 as a String are set separately; nothing here keeps them in
     * step.
     */
    private long erbanNo;
    private String erbanNo2;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public double getGold() { return gold; }
    public void setGold(double gold) { this.gold = gold; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getErbanNo() { return erbanNo; }
    public void setErbanNo(long erbanNo) { this.erbanNo = erbanNo; }
    public String getErbanNo2() { return erbanNo2; }
    public void setErbanNo2(String erbanNo2) { this.erbanNo2 = erbanNo2; }
}
