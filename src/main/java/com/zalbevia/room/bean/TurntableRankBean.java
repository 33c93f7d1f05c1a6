/*
 * Describes one entry of a turntable ranking: the user's uid, avatar, nick and a total count, with
 * a nested HeadwearInfo that holds an animation URL and a picture URL.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** TurntableRankBean as the backend returns it. */
public class TurntableRankBean implements Serializable {
    /** The headwear the user wears: an animation or a picture. */
    public static class HeadwearInfo implements Serializable {
        /**
         * Getters only: the shown code never sets these two URLs.
         */
        private String vggUrl;
        private String picUrl;

        public String getVggUrl() { return vggUrl; }
        public String getPicUrl() { return picUrl; }
    }

    /**
     * Null until set, so readers must check it before reading vggUrl or picUrl.
     */
    private HeadwearInfo headwearInfo;
    private long uid;
    private String avatar;
    private String nick;
    private int totalNum;

    public HeadwearInfo getHeadwearInfo() { return headwearInfo; }
    public void setHeadwearInfo(HeadwearInfo headwearInfo) { this.headwearInfo = headwearInfo; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getTotalNum() { return totalNum; }
    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
}
