package com.vellador.xxm.bean.response;

import java.io.Serializable;

/**
 * The room's turntable as the backend reports it: the prize pool and the winner's gold, the owner's
 * switch ("1" on) and the entry amounts offered (comma-separated).
 */
public class TurntableState implements Serializable {
    private long turntablePond;
    private long winnerGoldNum;
    private String managerSwitch;
    private String amount;

    public long getTurntablePond() { return turntablePond; }

    public long getWinnerGoldNum() { return winnerGoldNum; }

    public String getManagerSwitch() { return managerSwitch; }

    public String getAmount() { return amount; }
}
