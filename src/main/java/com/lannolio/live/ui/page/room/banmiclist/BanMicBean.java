/*
 * One row of the banned-mic list, filled from the list response and updated in place when a ban
 * succeeds.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import java.io.Serializable;

public class BanMicBean implements Serializable {

    /**
     * Set from the list response and again from a successful ban's response, then sent back with
     * the unban request.
     */
    private String agoraKickId;
    /**
     * Exposed as getStatus and setStatus; 0 shows the ban action, and a successful ban sets it to
     * 1.
     */
    private int agoraStatus;
    private String avatar;
    private int erbanNo = 0;
    private String nick;
    private int uid;

    public String getAgoraKickId() {
        return agoraKickId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public int getStatus() {
        return agoraStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setAgoraKickId(String agoraKickId) {
        this.agoraKickId = agoraKickId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStatus(int agoraStatus) {
        this.agoraStatus = agoraStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
