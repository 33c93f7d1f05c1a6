/*
 * Carries a user id and avatar returned by the backend, as a Serializable value with plain getters
 * and setters.
 */
package com.zalbevia.home;

import java.io.Serializable;

/** CreateChatRoomBean as the backend returns it. */
public class CreateChatRoomBean implements Serializable {
    private long uid;
    private String avatar;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
