/*
 * Holds one user's balances as doubles, with uid naming the owner; PayCoreImpl caches the current
 * user's instance, and updateGold writes goldNum in place.
 */
package com.zalbevia.pay.bean;

import java.io.Serializable;

/** The user's wallet: gold coins (spent on gifts and goods) and diamonds (earned, exchangeable). */
public class WalletInfo implements Serializable {
    public long uid;
    public double goldNum;
    public double diamondNum;
    /**
     * These three fields have no accessors and are left out of toString, which prints only uid,
     * goldNum and diamondNum.
     */
    public double depositNum;
    public double chargeGoldNum;
    public double nobleGoldNum;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public double getGoldNum() { return goldNum; }
    public void setGoldNum(double goldNum) { this.goldNum = goldNum; }
    public double getDiamondNum() { return diamondNum; }
    public void setDiamondNum(double diamondNum) { this.diamondNum = diamondNum; }

    @Override
    public String toString() {
        return "WalletInfo{uid=" + uid + ", goldNum=" + goldNum + ", diamondNum=" + diamondNum + '}';
    }
}
