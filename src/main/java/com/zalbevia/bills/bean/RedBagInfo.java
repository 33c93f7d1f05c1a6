/*
 * Holds one record of the red-bag bills page: a packet count as an int and a creation time as a
 * long; unset values read 0.
 */
package com.zalbevia.bills.bean;

import java.io.Serializable;

/** RedBagInfo as the backend returns it. */
public class RedBagInfo implements Serializable {
    private int packetNum;
    private long createTime;

    public int getPacketNum() { return packetNum; }
    public void setPacketNum(int packetNum) { this.packetNum = packetNum; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
