package com.zalbevia.room.bean;

import java.io.Serializable;

/** TurntableRankBean as the backend returns it. */
public class TurntableRankBean implements Serializable {
    private String headwearInfo;
    private long uid;
    private String avatar;
    private String nick;
    private int totalNum;

    public String getHeadwearInfo() { return headwearInfo; }
    public void setHeadwearInfo(String headwearInfo) { this.headwearInfo = headwearInfo; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getTotalNum() { return totalNum; }
    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
}
