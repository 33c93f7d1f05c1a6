package com.zalbevia.home;

import java.io.Serializable;

/** BannerLoopData2 as the backend returns it. */
public class BannerLoopData2 implements Serializable {
    private String roomAvatar;
    private String wealthAvatar;
    private String charmAvatar;

    public String getRoomAvatar() { return roomAvatar; }
    public void setRoomAvatar(String roomAvatar) { this.roomAvatar = roomAvatar; }
    public String getWealthAvatar() { return wealthAvatar; }
    public void setWealthAvatar(String wealthAvatar) { this.wealthAvatar = wealthAvatar; }
    public String getCharmAvatar() { return charmAvatar; }
    public void setCharmAvatar(String charmAvatar) { this.charmAvatar = charmAvatar; }
}
