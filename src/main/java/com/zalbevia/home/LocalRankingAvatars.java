package com.zalbevia.home;

import java.io.Serializable;
import java.util.List;

/** The first three avatars of the local room, wealth and charm rankings, as the backend returns them. */
public class LocalRankingAvatars implements Serializable {
    private List<String> roomAvatar;
    private List<String> wealthAvatar;
    private List<String> charmAvatar;

    public List<String> getRoomAvatar() { return roomAvatar; }
    public void setRoomAvatar(List<String> roomAvatar) { this.roomAvatar = roomAvatar; }
    public List<String> getWealthAvatar() { return wealthAvatar; }
    public void setWealthAvatar(List<String> wealthAvatar) { this.wealthAvatar = wealthAvatar; }
    public List<String> getCharmAvatar() { return charmAvatar; }
    public void setCharmAvatar(List<String> charmAvatar) { this.charmAvatar = charmAvatar; }
}
