/*
 * Groups the products that can be charged with the charge channels and a separate channel string,
 * all read as one deserialised answer.
 */
package com.zalbevia.pay.bean;

import java.util.List;
import java.io.Serializable;

/** ChargeInfoBean as the backend returns it. */
public class ChargeInfoBean implements Serializable {
    private List<ChargeBean> prodList;
    /**
     * A single string kept apart from channelList; nothing here interprets it.
     */
    private String googleChannel;
    private List<ChannelBean> channelList;

    public List<ChargeBean> getProdList() { return prodList; }
    public void setProdList(List<ChargeBean> prodList) { this.prodList = prodList; }
    public String getGoogleChannel() { return googleChannel; }
    public void setGoogleChannel(String googleChannel) { this.googleChannel = googleChannel; }
    public List<ChannelBean> getChannelList() { return channelList; }
    public void setChannelList(List<ChannelBean> channelList) { this.channelList = channelList; }
}
