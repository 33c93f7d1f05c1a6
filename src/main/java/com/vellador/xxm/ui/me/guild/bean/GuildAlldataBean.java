/*
 * Holds a response made of a numeric code, a message and a DataBean. The DataBean carries guild
 * totals for mic hours, mic days, gold and diamonds, plus an untyped unionData list. Both classes
 * implement Serializable, so the whole object can be passed as one serialized value.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start as 0 or null until they are set.
 */
public class GuildAlldataBean implements Serializable {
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
     * Gold is stored as an int, while mic hours and diamonds are doubles, so only those two keep
     * fractional amounts.
     */
    public static class DataBean implements Serializable {
        private double totalMicHours;
        private int totalMicDay;
        private int totalGold;
        private double totalDiamond;
        /**
         * Elements are plain Objects, and Java serialization of the bean fails at runtime if any
         * element is not itself serializable.
         */
        private List<Object> unionData;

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

        public List<Object> getUnionData() {
            return unionData;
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

        public void setUnionData(List<Object> unionData) {
            this.unionData = unionData;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "totalMicHours=" + totalMicHours +
                    ", totalMicDay=" + totalMicDay +
                    ", totalGold=" + totalGold +
                    ", totalDiamond=" + totalDiamond +
                    ", unionData=" + unionData +
                    '}';
        }
    }
}
