package com.vellador.xxm.bean.response;

import java.io.Serializable;

/** The room's turntable as the backend reports it: the prize pool and the winner's gold. */
public class TurntableState implements Serializable {
    private long turntablePond;
    private long winnerGoldNum;

    public long getTurntablePond() { return turntablePond; }

    public long getWinnerGoldNum() { return winnerGoldNum; }
}
