/*
 * Holds one member's detail response: a code and message around a DataBean with the member's
 * avatar, number, gender, nickname, wealth level, and summed mic, gold and diamond figures. It
 * also holds a list of UnionMemberDataBean rows. GuildAllDataItemAdapter and
 * MemberDetailDataItemAdapter each bind one of those rows per list item. They format time as a
 * date, gold and diamonds through NumberFormatUtils, and mic time and valid days as plain text.
 * All three classes are Serializable, which Java serialization needs for every object reachable
 * from the top one.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.io.Serializable;
import java.util.List;

public class MemberDetailDataBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unset int and double fields read as 0, and unset strings and the list read as null.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private int erbanNo;
        private int gender;
        private String nick;
        private double totalMicHours;
        private int totalMicDay;
        private int totalGold;
        private double totalDiamond;
        private int weglthlLevel;
        /**
         * May be null or empty; the row adapters bind one row per element, in list order.
         */
        private List<UnionMemberDataBean> unionMemberData;

        public String getAvatar() {
            return avatar;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public double getTotalMicHours() {
            return totalMicHours;
        }

        public int getTotalMicDay() {
            return totalMicDay;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public double getTotalDiamond() {
            return totalDiamond;
        }

        public int getWeglthlLevel() {
            return weglthlLevel;
        }

        public List<UnionMemberDataBean> getUnionMemberData() {
            return unionMemberData;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTotalMicHours(double totalMicHours) {
            this.totalMicHours = totalMicHours;
        }

        public void setTotalMicDay(int totalMicDay) {
            this.totalMicDay = totalMicDay;
        }

        public void setTotalGold(int totalGold) {
            this.totalGold = totalGold;
        }

        public void setTotalDiamond(double totalDiamond) {
            this.totalDiamond = totalDiamond;
        }

        public void setWeglthlLevel(int weglthlLevel) {
            this.weglthlLevel = weglthlLevel;
        }

        public void setUnionMemberData(List<UnionMemberDataBean> unionMemberData) {
            this.unionMemberData = unionMemberData;
        }

        /**
         * Both row adapters read every field of this class, so removing or retyping one changes
         * both lists.
         */
        public static class UnionMemberDataBean implements Serializable {
            /**
             * Stored as a long and passed to DateUtils as its decimal string, so the unit it holds
             * must be the one DateUtils expects.
             */
            private long time;
            private int totalGold;
            private double totalDiamond;
            /**
             * A double, unlike the int validDay, so a value such as 1.5 keeps its fraction when
             * shown.
             */
            private double micTime;
            private int validDay;

            public long getTime() {
                return time;
            }

            public int getTotalGold() {
                return totalGold;
            }

            public double getTotalDiamond() {
                return totalDiamond;
            }

            public double getMicTime() {
                return micTime;
            }

            public int getValidDay() {
                return validDay;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setTotalGold(int totalGold) {
                this.totalGold = totalGold;
            }

            public void setTotalDiamond(double totalDiamond) {
                this.totalDiamond = totalDiamond;
            }

            public void setMicTime(double micTime) {
                this.micTime = micTime;
            }

            public void setValidDay(int validDay) {
                this.validDay = validDay;
            }
        }
    }
}
