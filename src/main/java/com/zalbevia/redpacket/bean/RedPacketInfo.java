package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** RedPacketInfo as the backend returns it. */
public class RedPacketInfo implements Serializable {
    private String shareCount;
    private String packetNumTips;
    private int packetNum;

    public String getShareCount() { return shareCount; }
    public void setShareCount(String shareCount) { this.shareCount = shareCount; }
    public void setShareCount(Integer shareCount) { this.shareCount = shareCount == null ? null : String.valueOf(shareCount); }
    /** The tips text, or else the packet number (the invite page sets only the number, its gold). */
    public String getPacketNumTips() { return packetNumTips != null ? packetNumTips : String.valueOf(packetNum); }
    public void setPacketNumTips(String packetNumTips) { this.packetNumTips = packetNumTips; }
    public int getPacketNum() { return packetNum; }
    public void setPacketNum(int packetNum) { this.packetNum = packetNum; }
}
