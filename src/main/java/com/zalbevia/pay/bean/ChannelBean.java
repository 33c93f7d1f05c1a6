/*
 * Holds one charge channel's display name and integer id as deserialised data; ChargeInfoBean
 * carries a list of them next to its product list.
 */
package com.zalbevia.pay.bean;

import java.io.Serializable;

/** ChannelBean as the backend returns it. */
public class ChannelBean implements Serializable {
    private String channelName;
    private int chargeChannelId;

    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public int getChargeChannelId() { return chargeChannelId; }
    public void setChargeChannelId(int chargeChannelId) { this.chargeChannelId = chargeChannelId; }
}
