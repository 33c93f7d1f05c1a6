/*
 * Holds the result of one sign-in, meaning award name, picture, coin amount, member level and vip
 * values, as a Serializable bean with plain accessors.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;

public class DaySignResultBean implements Serializable {

    private int mcoinAmount;
    private int memberLevelNew;
    private String awardName;
    private String pic;
    private int vipStatus;
    private int vipGold;
    private int vipBuyGold;

    public String getAwardName() {
        return awardName;
    }

    public int getMcoinAmount() {
        return mcoinAmount;
    }

    /**
     * Reads the level capped at 5, as the other sign bean does: a stored 9 returns 5, while the
     * field keeps 9.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public String getPic() {
        return pic;
    }

    public int getVipBuyGold(){
        return vipBuyGold;
    }

    /**
     * Converts the int to text on each call, so 120 gives "120" and an unset field gives "0";
     * setVipGold takes an int, so the getter and setter disagree on type.
     */
    public String getVipGold() {
        return vipGold + "";
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setMcoinAmount(int mcoinAmount) {
        this.mcoinAmount = mcoinAmount;
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setVipBuyGold(int vipBuyGold){
        this.vipBuyGold = vipBuyGold;
    }

    public void setVipGold(int vipGold) {
        this.vipGold = vipGold;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
