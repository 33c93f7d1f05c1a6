/*
 * Holds a mission list and a coin count as one deserialised answer; each list element is a
 * MengCoinBean that can feed a multi-type adapter directly.
 */
package com.zalbevia.mengcoin;

import java.util.List;
import java.io.Serializable;

/** MengCoinTaskBean as the backend returns it. */
public class MengCoinTaskBean implements Serializable {
    private List<MengCoinBean> weeklyMissions;
    private int mcoinNum;

    public List<MengCoinBean> getWeeklyMissions() { return weeklyMissions; }
    public void setWeeklyMissions(List<MengCoinBean> weeklyMissions) { this.weeklyMissions = weeklyMissions; }
    public int getMcoinNum() { return mcoinNum; }
    public void setMcoinNum(int mcoinNum) { this.mcoinNum = mcoinNum; }
}
