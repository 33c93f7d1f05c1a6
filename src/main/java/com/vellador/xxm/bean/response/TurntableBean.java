package com.vellador.xxm.bean.response;

/**
 * One player of a room's turntable game, as the backend returns it: the entry gold of the round
 * (goldNum), the gold to come back (resurgenceGoldNum) and the player's state (userStatus, 3 the
 * winner).
 */
public class TurntableBean {
    private long uid;
    private long roomUid;
    private String nick;
    private String avatar;
    private int resurgenceGoldNum;
    private int goldNum;
    private int userStatus;

    public Long getUid() { return uid; }
    public long getRoomUid() { return roomUid; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public int getResurgenceGoldNum() { return resurgenceGoldNum; }
    public int getGoldNum() { return goldNum; }
    public int getUserStatus() { return userStatus; }
}
