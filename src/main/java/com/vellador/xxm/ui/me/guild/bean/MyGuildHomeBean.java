/*
 * Carries a guild home response: a code and message around MyGuildHomeData. That data is a flat
 * set of diamond, mic, charm and gold figures split into today, last week, this month and overall,
 * plus a pay-period start and end as strings. MyGuildHomeData implements both Serializable and
 * Parcelable, so it can go into an Intent or Bundle either way. Its Parcelable path is
 * hand-written: writeToParcel and the Parcel constructor walk the numeric fields in one fixed
 * order, and CREATOR rebuilds an instance through that constructor.
 */
package com.vellador.xxm.ui.me.guild.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Only the envelope is declared Serializable here; passing it whole relies on MyGuildHomeData
 * being Serializable too, which it is.
 */
public class MyGuildHomeBean implements Serializable {
    private int code;
    private MyGuildHomeData data;
    private String message;

    public int getCode() {
        return code;
    }

    public MyGuildHomeData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MyGuildHomeData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The public no-argument constructor lets code create an empty instance and fill it through
     * setters. The protected Parcel constructor is used by CREATOR.
     */
    public static class MyGuildHomeData implements Parcelable, Serializable {

        /**
         * Types differ across periods: todayMicTime, todayCharm, lastWeekCharm and thisMonthMicDay
         * are ints, while thisMonthCharm and thisMonthMicTime are doubles. Each getter, setter and
         * parcel call must match the field's own type.
         */
        private double todayDiamond;
        private double lastWeekMicTime;
        private double lastWeekDiamond;
        private double totalDiamond;
        private int todayMicTime;
        private int totalMicDay;
        private int lastWeekCharm;
        private double totalMicTime;
        private int totalGold;
        private int todayCharm;
        private int lastWeekMicDay;
        private double todayMicHour;
        private double thisMonthMicTime;
        private int thisMonthMicDay;
        private double thisMonthCharm;
        private double thisMonthDiamond;

        /**
         * This class offers getters but no setters for these two strings, and it does not parse
         * them.
         */
        private  String payPeriodStart;
        private  String payPeriodEnd;



        public String getPayPeriodStart() {
            return payPeriodStart;
        }

        public String getPayPeriodEnd() {
            return payPeriodEnd;
        }

        public double getTodayDiamond() {
            return todayDiamond;
        }

        public double getLastWeekMicTime() {
            return lastWeekMicTime;
        }

        public double getLastWeekDiamond() {
            return lastWeekDiamond;
        }

        public double getTotalDiamond() {
            return totalDiamond;
        }

        public int getTodayMicTime() {
            return todayMicTime;
        }

        public int getTotalMicDay() {
            return totalMicDay;
        }

        public int getLastWeekCharm() {
            return lastWeekCharm;
        }

        public double getTotalMicTime() {
            return totalMicTime;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public int getTodayCharm() {
            return todayCharm;
        }

        public int getLastWeekMicDay() {
            return lastWeekMicDay;
        }

        public double getTodayMicHour() {
            return todayMicHour;
        }

        public double getThisMonthMicTime() {
            return thisMonthMicTime;

        }

        public int getThisMonthMicDay() {
            return thisMonthMicDay;
        }

        public double getThisMonthCharm() {
            return thisMonthCharm;
        }

        public double getThisMonthDiamond() {
            return thisMonthDiamond;
        }

        public void setTodayDiamond(double todayDiamond) {
            this.todayDiamond = todayDiamond;
        }

        public void setLastWeekMicTime(double lastWeekMicTime) {
            this.lastWeekMicTime = lastWeekMicTime;
        }

        public void setLastWeekDiamond(double lastWeekDiamond) {
            this.lastWeekDiamond = lastWeekDiamond;
        }

        public void setTotalDiamond(double totalDiamond) {
            this.totalDiamond = totalDiamond;
        }

        public void setTodayMicTime(int todayMicTime) {
            this.todayMicTime = todayMicTime;
        }

        public void setTotalMicDay(int totalMicDay) {
            this.totalMicDay = totalMicDay;
        }

        public void setLastWeekCharm(int lastWeekCharm) {
            this.lastWeekCharm = lastWeekCharm;
        }

        public void setTotalMicTime(double totalMicTime) {
            this.totalMicTime = totalMicTime;
        }

        public void setTotalGold(int totalGold) {
            this.totalGold = totalGold;
        }

        public void setTodayCharm(int todayCharm) {
            this.todayCharm = todayCharm;
        }

        public void setLastWeekMicDay(int lastWeekMicDay) {
            this.lastWeekMicDay = lastWeekMicDay;
        }

        public void setTodayMicHour(double todayMicHour) {
            this.todayMicHour = todayMicHour;
        }

        public void setThisMonthMicTime(double thisMonthMicTime) {
            this.thisMonthMicTime = thisMonthMicTime;
        }

        public void setThisMonthMicDay(int thisMonthMicDay) {
            this.thisMonthMicDay = thisMonthMicDay;
        }

        public void setThisMonthCharm(double thisMonthCharm) {
            this.thisMonthCharm = thisMonthCharm;
        }

        public void setThisMonthDiamond(double thisMonthDiamond) {
            this.thisMonthDiamond = thisMonthDiamond;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "todayDiamond=" + todayDiamond +
                    ", lastWeekMicTime=" + lastWeekMicTime +
                    ", lastWeekDiamond=" + lastWeekDiamond +
                    ", totalDiamond=" + totalDiamond +
                    ", todayMicTime=" + todayMicTime +
                    ", totalMicDay=" + totalMicDay +
                    ", lastWeekCharm=" + lastWeekCharm +
                    ", totalMicTime=" + totalMicTime +
                    ", totalGold=" + totalGold +
                    ", todayCharm=" + todayCharm +
                    ", lastWeekMicDay=" + lastWeekMicDay +
                    ", todayMicHour=" + todayMicHour +
                    ", thisMonthMicTime=" + thisMonthMicTime +
                    ", thisMonthMicDay=" + thisMonthMicDay +
                    ", thisMonthCharm=" + thisMonthCharm +
                    ", thisMonthDiamond=" + thisMonthDiamond +
                    '}';
        }

        /**
         * Returns 0 because no field is a file descriptor, which is the only case this flag marks.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 16 values, with doubles and ints interleaved exactly as the fields are typed, and
         * never consults flags. The order here is the layout that the Parcel constructor below
         * reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.todayDiamond);
            dest.writeDouble(this.lastWeekMicTime);
            dest.writeDouble(this.lastWeekDiamond);
            dest.writeDouble(this.totalDiamond);
            // This is the first int after four doubles; writing it as a double instead would shift
            // every later read.
            dest.writeInt(this.todayMicTime);
            dest.writeInt(this.totalMicDay);
            dest.writeInt(this.lastWeekCharm);
            dest.writeDouble(this.totalMicTime);
            dest.writeInt(this.totalGold);
            dest.writeInt(this.todayCharm);
            dest.writeInt(this.lastWeekMicDay);
            dest.writeDouble(this.todayMicHour);
            dest.writeDouble(this.thisMonthMicTime);
            dest.writeInt(this.thisMonthMicDay);
            dest.writeDouble(this.thisMonthCharm);
            dest.writeDouble(this.thisMonthDiamond);
        }

        /**
         * Needed alongside the Parcel constructor, because declaring any constructor removes
         * Java's implicit default one.
         */
        public MyGuildHomeData() {
        }

        /**
         * Must read the same types in the same order as writeToParcel: first todayDiamond,
         * lastWeekMicTime, lastWeekDiamond and totalDiamond as doubles, then todayMicTime,
         * totalMicDay and lastWeekCharm as ints, and so on. Adding a field means adding its write
         * and its read at the same position in both methods; otherwise every value after it is
         * read from the wrong place.
         */
        protected MyGuildHomeData(Parcel in) {
            this.todayDiamond = in.readDouble();
            this.lastWeekMicTime = in.readDouble();
            this.lastWeekDiamond = in.readDouble();
            this.totalDiamond = in.readDouble();
            this.todayMicTime = in.readInt();
            this.totalMicDay = in.readInt();
            this.lastWeekCharm = in.readInt();
            this.totalMicTime = in.readDouble();
            this.totalGold = in.readInt();
            this.todayCharm = in.readInt();
            this.lastWeekMicDay = in.readInt();
            this.todayMicHour = in.readDouble();
            this.thisMonthMicTime = in.readDouble();
            this.thisMonthMicDay = in.readInt();
            this.thisMonthCharm = in.readDouble();
            this.thisMonthDiamond = in.readDouble();
        }

        /**
         * Android looks up this public static final field named CREATOR reflectively when
         * unparcelling, so renaming it or making it non-static breaks reading the object back.
         */
        public static final Parcelable.Creator<MyGuildHomeData> CREATOR = new Parcelable.Creator<MyGuildHomeData>() {
            @Override
            public MyGuildHomeData createFromParcel(Parcel source) {
                return new MyGuildHomeData(source);
            }

            @Override
            public MyGuildHomeData[] newArray(int size) {
                // Returns an array of the requested length whose elements start as null.
                return new MyGuildHomeData[size];
            }
        };
    }
}
