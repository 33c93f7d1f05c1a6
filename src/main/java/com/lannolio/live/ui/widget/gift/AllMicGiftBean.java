/*
 * Holds one gift-send record: a DataBean with the sender's avatar, nick, uid and level, the gift's
 * id, count, picture and send time, and the recipient lists, plus two int fields stored beside it.
 * Both classes only store and return values; nothing validates, copies or derives them.
 */
package com.lannolio.live.ui.widget.gift;

import com.zalbevia.gift.TargetData;

import java.io.Serializable;
import java.util.List;

public class AllMicGiftBean implements Serializable {

    /**
     * Null until setData is called; it serializes with the outer bean because DataBean is also
     * Serializable.
     */
    private DataBean data;
    /**
     * first and second default to 0 when never set, and nothing here ties them to data.
     */
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public static class DataBean implements Serializable {

        private String avatar;
        private int experLevel;
        private int giftId;
        private int giftNum;
        private String giftPic;
        private long giftSendTime;
        private String nick;
        private long uid;
        /**
         * targetUids and targets are set and read separately; nothing keeps their sizes or order
         * matched.
         */
        private List<Long> targetUids;
        /**
         * Serializing a non-empty targets list works only if TargetData is itself Serializable;
         * otherwise Java throws NotSerializableException.
         */
        private List<TargetData> targets;

        public String getAvatar() {
            return avatar;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public long getGiftSendTime() {
            return giftSendTime;
        }

        public String getNick() {
            return nick;
        }

        public List<Long> getTargetUids() {
            return targetUids;
        }

        public List<TargetData> getTargets() {
            return targets;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public void setGiftSendTime(long giftSendTime) {
            this.giftSendTime = giftSendTime;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list, or to
         * the one getTargetUids returns, show through this bean; setTargets works the same way.
         */
        public void setTargetUids(List<Long> targetUids) {
            this.targetUids = targetUids;
        }

        public void setTargets(List<TargetData> targets) {
            this.targets = targets;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

    }
}
