/*
 * Carries a packet's name, an alert flag and an int type, the payload of onReceiveNewPacket;
 * isNeedAlert returns false and getType 0 until set.
 */
package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** RedPacketInfoV2 as the backend returns it. */
public class RedPacketInfoV2 implements Serializable {
    private String packetName;
    private boolean needAlert;
    private int type;

    public String getPacketName() { return packetName; }
    public void setPacketName(String packetName) { this.packetName = packetName; }
    public boolean isNeedAlert() { return needAlert; }
    public void setNeedAlert(boolean needAlert) { this.needAlert = needAlert; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
