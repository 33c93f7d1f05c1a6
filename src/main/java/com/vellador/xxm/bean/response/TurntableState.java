package com.vellador.xxm.bean.response;

import java.io.Serializable;

/**
 * The room's turntable as the backend reports it: the prize pool and the winner's gold, the owner's
 * switch ("1" on) and the entry amounts offered (comma-separated); the round's status, organizer
 * (ownerUid) and players.
 */
public class TurntableState implements Serializable {
    private long turntablePond;
    private long winnerGoldNum;
    private String managerSwitch;
    private String amount;
    /** The round: "create" (players join), "start" (spinning since tbStartTime), "over", or "null" for none. */
    private String status;
    private Long ownerUid;
    private long tbStartTime;
    private java.util.List<TurntableBean> turntableList;

    public long getTurntablePond() { return turntablePond; }

    public long getWinnerGoldNum() { return winnerGoldNum; }

    public String getManagerSwitch() { return managerSwitch; }

    public String getAmount() { return amount; }

    public String getStatus() { return status; }

    public Long getOwnerUid() { return ownerUid; }

    public long getTbStartTime() { return tbStartTime; }

    public java.util.List<TurntableBean> getTurntableList() { return turntableList; }
}
