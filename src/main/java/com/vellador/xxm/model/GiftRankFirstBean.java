/*
 * Realm-persisted, Serializable holder for three rank strings (day, week and month), set and read
 * through plain accessors.
 */
package com.vellador.xxm.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 礼物榜第一条
 */

public class GiftRankFirstBean extends RealmObject implements Serializable {
    String dayRank;
    String monthRank;
    String weekRank;

    public GiftRankFirstBean() {
    }

    public String getDayRank() {
        return dayRank;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public String getWeekRank() {
        return weekRank;
    }

    public void setDayRank(String dayRank) {
        this.dayRank = dayRank;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public void setWeekRank(String weekRank) {
        this.weekRank = weekRank;
    }

    @Override
    public String toString() {
        // The label is RoomGiftRankFirst, and the fields print in day, week, month order rather
        // than declaration order.
        return "RoomGiftRankFirst{" +
                "dayRank='" + dayRank + '\'' +
                ", weekRank='" + weekRank + '\'' +
                ", monthRank='" + monthRank + '\'' +
                '}';
    }
}
