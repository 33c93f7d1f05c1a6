package com.vellador.xxm.bean.response;

/** One player of a room's turntable game, as the backend returns it. */
public class TurntableBean {
    private long uid;
    private long roomUid;
    private String nick;
    private String avatar;
    private int resurgenceGoldNum;

    public long getUid() { return uid; }
    public long getRoomUid() { return roomUid; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public int getResurgenceGoldNum() { return resurgenceGoldNum; }
}
