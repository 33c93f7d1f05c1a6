/*
 * Carries a sign-in state, meaning count, status, member level, mission list and the v5
 * consecutive count and per-day entries, as a Serializable bean with plain getters and setters.
 */
package com.lannolio.live.data.bean;

import com.zalbevia.mengcoin.MengCoinBean;

import java.io.Serializable;
import java.util.List;

public class DaySignBean implements Serializable {

    private int signNum;
    private int signStatus;
    private int memberLevelNew;
    private List<MengCoinBean> listMissions;
    private int v5ConSignCount; //v5连续签到天数
    private List<V5SignInfo> v5SignInfo;//v5每日签到信息

    public List<MengCoinBean> getListMissions() {
        return listMissions;
    }

    /**
     * Caps the stored level at 5 on read only: a stored 7 returns 5, while 3 or a negative value
     * comes back unchanged, and setMemberLevelNew keeps the raw value.
     */
    public int getMemberLevelNew() {
        return Math.min(memberLevelNew, 5);
    }

    public int getSignNum() {
        return signNum;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getV5ConSignCount() {
        return v5ConSignCount;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so changes made through the
     * returned list show up in this bean.
     */
    public List<V5SignInfo> getV5SignInfo() {
        return v5SignInfo;
    }

    public void setListMissions(List<MengCoinBean> listMissions) {
        this.listMissions = listMissions;
    }

    public void setMemberLevelNew(int memberLevelNew) {
        this.memberLevelNew = memberLevelNew;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setV5ConSignCount(int v5ConSignCount) {
        this.v5ConSignCount = v5ConSignCount;
    }

    public void setV5SignInfo(List<V5SignInfo> v5SignInfo) {
        this.v5SignInfo = v5SignInfo;
    }
}
