/*
 * An entry of the list given to onGetRedList: a packet number and a selection flag, which is
 * public and also reachable through getIsSelected and setIsSelected.
 */
package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** WithdrawRedListInfo as the backend returns it. */
public class WithdrawRedListInfo implements Serializable {
    public boolean isSelected;
    private int packetNum;

    public boolean getIsSelected() { return isSelected; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
    public int getPacketNum() { return packetNum; }
    public void setPacketNum(int packetNum) { this.packetNum = packetNum; }
}
