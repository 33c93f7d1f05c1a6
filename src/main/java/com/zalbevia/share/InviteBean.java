/*
 * Holds an invite summary as plain fields: gold, invited count and invite code, with no logic.
 */
package com.zalbevia.share;

import java.io.Serializable;

/** InviteBean as the backend returns it. */
public class InviteBean implements Serializable {
    /**
     * A double, so fractional gold amounts are kept as sent.
     */
    private double gold;
    private int invitedNum;
    private String inviteCode;

    public double getGold() { return gold; }
    public void setGold(double gold) { this.gold = gold; }
    public int getInvitedNum() { return invitedNum; }
    public void setInvitedNum(int invitedNum) { this.invitedNum = invitedNum; }
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
}
