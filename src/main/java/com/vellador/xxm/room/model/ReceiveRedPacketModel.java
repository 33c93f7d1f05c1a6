package com.vellador.xxm.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * A claimed red packet as the backend returns it: its sender (nick, avatar, gender), the gold I
 * got (money) and who has claimed it so far (detail).
 */
public class ReceiveRedPacketModel implements Serializable {
    private String sendNick;
    private String avatar;
    private int gender;
    private long money;
    private List<DetailBean> detail;

    public String getSendNick() { return sendNick; }
    public String getAvatar() { return avatar; }
    public int getGender() { return gender; }
    public long getMoney() { return money; }
    public List<DetailBean> getDetail() { return detail; }

    /** One claim of the packet, with the packet's claimed count and total count. */
    public static class DetailBean implements Serializable {
        private String headImg;
        private String userName;
        private int gender;
        private String receiverTime;
        private long receiveGoldNum;
        private int redenvelopeCount;
        private int redenvelopeTotal;

        public String getHeadImg() { return headImg; }
        public String getUserName() { return userName; }
        public int getGender() { return gender; }
        public String getReceiverTime() { return receiverTime; }
        public long getReceiveGoldNum() { return receiveGoldNum; }
        public int getRedenvelopeCount() { return redenvelopeCount; }
        public int getRedenvelopeTotal() { return redenvelopeTotal; }
    }
}
