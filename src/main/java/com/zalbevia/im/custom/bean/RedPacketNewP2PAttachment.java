/*
 * Holds the values of a red packet message built on CustomAttachment: the sender's name, avatar,
 * sex and levels, plus a nested RedenvelopeInfo that describes the packet itself.
 * RedPacketNewAttachment reuses that nested class, so a change to it changes what both messages
 * read. No kind number maps to this class in IMCustomAttachment's table.
 */
package com.zalbevia.im.custom.bean;

import com.zalbevia.redpacket.bean.RedPacketInfoV2;
/** A custom message of its kind, with the fields its data carries. */
public class RedPacketNewP2PAttachment extends CustomAttachment {
    public RedPacketNewP2PAttachment() {
    }

    public RedPacketNewP2PAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Stays null until it is set, so callers should check for null before reading roomId or
     * goldNum from it.
     */
    private RedenvelopeInfo redenvelopeInfo;
    private String userName;
    private int medalType;
    private String headImg;
    private int sex;
    private int weglthlLevel;

    public RedenvelopeInfo getRedenvelopeInfo() { return redenvelopeInfo; }
    public void setRedenvelopeInfo(RedenvelopeInfo redenvelopeInfo) { this.redenvelopeInfo = redenvelopeInfo; }

    /** The red packet the message tells of: the room it is handed out in and its gold. */
    public static class RedenvelopeInfo implements java.io.Serializable {
        /**
         * roomId and goldNum are text while roomUid is a long. A fastjson parse of {"goldNum":100}
         * still yields "100", because fastjson converts numbers to strings for String fields. The
         * class implements Serializable and has only the implicit no-argument constructor, which
         * fastjson needs to create it.
         */
        private String roomId;
        private long roomUid;
        private String goldNum;
        private String redenvelopeId;

        public String getRoomId() { return roomId; }
        public void setRoomId(String roomId) { this.roomId = roomId; }
        public long getRoomUid() { return roomUid; }
        public void setRoomUid(long roomUid) { this.roomUid = roomUid; }
        public String getGoldNum() { return goldNum; }
        public void setGoldNum(String goldNum) { this.goldNum = goldNum; }
        public String getRedenvelopeId() { return redenvelopeId; }
        public void setRedenvelopeId(String redenvelopeId) { this.redenvelopeId = redenvelopeId; }
    }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getMedalType() { return medalType; }
    public void setMedalType(int medalType) { this.medalType = medalType; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getWeglthlLevel() { return weglthlLevel; }
    public void setWeglthlLevel(int weglthlLevel) { this.weglthlLevel = weglthlLevel; }
}
