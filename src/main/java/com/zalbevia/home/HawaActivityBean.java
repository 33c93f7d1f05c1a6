/*
 * Holds one banner entry sent by the backend: its status, picture, a start and end time as longs,
 * and a skip type with a URI, all exposed through plain getters and setters.
 */
package com.zalbevia.home;

import java.io.Serializable;

/** HawaActivityBean as the backend returns it. */
public class HawaActivityBean implements Serializable {
    private int bannerStatus;
    private String bannerPic;
    /**
     * Fields the backend leaves out stay at their defaults: 0 for the numbers here and null for
     * the strings.
     */
    private long startTime;
    private long endTime;
    private int skipType;
    private String skipUri;

    public int getBannerStatus() { return bannerStatus; }
    public void setBannerStatus(int bannerStatus) { this.bannerStatus = bannerStatus; }
    public String getBannerPic() { return bannerPic; }
    public void setBannerPic(String bannerPic) { this.bannerPic = bannerPic; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getSkipType() { return skipType; }
    public void setSkipType(int skipType) { this.skipType = skipType; }
    public String getSkipUri() { return skipUri; }
    public void setSkipUri(String skipUri) { this.skipUri = skipUri; }
}
