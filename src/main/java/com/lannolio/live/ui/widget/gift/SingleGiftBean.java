/*
 * Models one gift-broadcast message as a Serializable wrapper: a DataBean payload holding sender,
 * receiver, gift and count fields, plus two int fields named first and second. Every field has a
 * plain getter and setter, and toString embeds the payload's own toString.
 */
package com.lannolio.live.ui.widget.gift;

import java.io.Serializable;

/**
 * 礼物飘屏
 */
public class SingleGiftBean implements Serializable {

    /**
     * Stays null until set, and toString then prints data=null.
     */
    private DataBean data;
    /**
     * first and second are stored as given; nothing in this class reads or checks them.
     */
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        return "SingleGiftBean{" +
                "data=" + data +
                ", first=" + first +
                ", second=" + second +
                '}';
    }

    /**
     * As a static nested class it can be built on its own, without an outer SingleGiftBean. It
     * must itself be Serializable for the wrapper's data field to serialize.
     */
    public static class DataBean implements Serializable{

        private long giftSendTime;//礼物发送时间
        private int gifttype;//礼物类型
        private String targetNick;
        private String avatar;
        private String targetAvatar;
        /**
         * The fields come in parallel pairs: nick, avatar and uid alongside targetNick,
         * targetAvatar and targetUid.
         */
        private String nick;
        /**
         * uid is a long while targetUid is an int, so code copying an id from one to the other
         * must convert it.
         */
        private long uid;
        private int giftId;
        /**
         * signNum and giftNum are independent ints; nothing here relates one to the other.
         */
        private int signNum;
        private int giftNum;
        private int experLevel;
        private int targetUid;

        /**
         * Set and read on its own like the other fields, but left out of toString.
         */
        private String giftPic;

        public long getGiftSendTime() {
            return giftSendTime;
        }

        public void setGiftSendTime(long giftSendTime) {
            this.giftSendTime = giftSendTime;
        }

        public int getGifttype() {
            return gifttype;
        }

        public void setGifttype(int gifttype) {
            this.gifttype = gifttype;
        }

        public String getTargetNick() {
            return targetNick;
        }

        public void setTargetNick(String targetNick) {
            this.targetNick = targetNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTargetAvatar() {
            return targetAvatar;
        }

        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public int getTargetUid() {
            return targetUid;
        }

        public void setTargetUid(int targetUid) {
            this.targetUid = targetUid;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        /**
         * Lists every field except giftPic, so a printed payload does not show the gift image.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "giftSendTime=" + giftSendTime +
                    ", gifttype=" + gifttype +
                    ", targetNick='" + targetNick + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", targetAvatar='" + targetAvatar + '\'' +
                    ", nick='" + nick + '\'' +
                    ", uid=" + uid +
                    ", giftId=" + giftId +
                    ", signNum=" + signNum +
                    ", giftNum=" + giftNum +
                    ", experLevel=" + experLevel +
                    ", targetUid=" + targetUid +
                    '}';
        }
    }
}
