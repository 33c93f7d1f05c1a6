package com.vellador.xxm.room.audio.bean;

import java.io.Serializable;

/** The room a new user is invited into: its owner's uid, its number and its avatar. */
public class NewUserWelcomeRoomBean implements Serializable {
    private Long uid;
    private Long roomId;
    private String avatar;

    public Long getUid() { return uid; }
    public Long getRoomId() { return roomId; }
    public String getAvatar() { return avatar; }
}
