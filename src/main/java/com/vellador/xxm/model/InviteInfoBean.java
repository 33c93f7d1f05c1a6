/*
 * Realm-persisted, Serializable record of invitation data: the number of users invited, a gold
 * amount, a user id and an invite code. All four are ints, filled through setters after the
 * no-argument constructor.
 */
package com.vellador.xxm.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 邀请数据
 */

public class InviteInfoBean extends RealmObject implements Serializable {

    private int invitedNum;
    private int gold;
    private int uid;
    /**
     * Held as an int, so only numeric codes fit, and any leading zeros are lost.
     */
    private int inviteCode;

    public InviteInfoBean() {
    }

    public int getGold() {
        return gold;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public int getInvitedNum() {
        return invitedNum;
    }

    public int getUid() {
        return uid;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvitedNum(int invitedNum) {
        this.invitedNum = invitedNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
