/*
 * A serializable holder for a link's uid, room uid and channel. All three are strings and stay
 * null until they are set.
 */
package com.zalbevia.linked;

import java.io.Serializable;

/** LinkedInfo as the backend returns it. */
public class LinkedInfo implements Serializable {
    private String roomUid;
    private String channel;
    private String uid;

    public String getRoomUid() { return roomUid; }
    public void setRoomUid(String roomUid) { this.roomUid = roomUid; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
