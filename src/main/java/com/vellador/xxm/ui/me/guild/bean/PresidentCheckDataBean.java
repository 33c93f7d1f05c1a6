/*
 * Holds the president's member overview response: a code and message around a DataBean. The
 * DataBean carries guild-wide mic hours, mic days, gold and diamond totals, and a list of
 * UnionMemberDataBean entries, one per member. PresidentCheckDataItemAdapter binds each entry as a
 * row and hands its uid and nick to GuildAllDataActivity when the row is tapped. Every nested
 * class is Serializable, so the whole response can be serialized as one object graph.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.io.Serializable;
import java.util.List;

public class PresidentCheckDataBean implements Serializable {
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
     * The totals sit beside the per-member list, and nothing in these classes computes them from
     * it, so they hold whatever was set.
     */
    public static class DataBean implements Serializable {
        private double totalMicHours;
        private int totalMicDay;
        private int totalGold;
        private double totalDiamond;
        /**
         * Each list element becomes one row, in list order. The adapter skips a null element,
         * which leaves that row's views as they were.
         */
        private List<UnionMemberDataBean> unionMemberData;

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

        public List<UnionMemberDataBean> getUnionMemberData() {
            return unionMemberData;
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

        public void setUnionMemberData(List<UnionMemberDataBean> unionMemberData) {
            this.unionMemberData = unionMemberData;
        }

        public static class UnionMemberDataBean implements Serializable {
            /**
             * Passed as an int extra under the key "uid" when a row is tapped.
             */
            private int uid;
            private String nick;
            private String avatar;
            /**
             * The adapter shows ic_gender_1 for 1 and ic_gender_2 for 2, and hides the icon for
             * any other value, including the default 0.
             */
            private int gender;
            /**
             * Any value above 0 shows the row's LevelView; 0 or less hides it.
             */
            private int weglthlLevel;
            private int totalGold;
            private double totalDiamond;
            /**
             * A double printed as it is, so 1.5 shows "1.5" and 2 shows "2.0".
             */
            private double micTime;
            /**
             * Fills the mic-day column in the president's rows, where the member-detail rows use
             * validDay instead.
             */
            private int countDay;
            private int erbanNo;

            public int getUid() {
                return uid;
            }

            public String getNick() {
                return nick;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public int getWeglthlLevel() {
                return weglthlLevel;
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

            public int getCountDay() {
                return countDay;
            }

            public int getErbanNo() {
                return erbanNo;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setWeglthlLevel(int weglthlLevel) {
                this.weglthlLevel = weglthlLevel;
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

            public void setCountDay(int countDay) {
                this.countDay = countDay;
            }

            public void setErbanNo(int erbanNo) {
                this.erbanNo = erbanNo;
            }
        }
    }
}
