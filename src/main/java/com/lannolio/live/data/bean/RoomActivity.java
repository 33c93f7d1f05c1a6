/*
 * Serializable holder that pairs a RedenvelopeInfo with a RoomPkInfoBean; both start null and
 * change only through their setters.
 */
package com.lannolio.live.data.bean;

import com.lannolio.live.data.bean.room.RoomPkInfoBean;

import java.io.Serializable;

/***
 * 房间内的活动数据
 */
public class RoomActivity implements Serializable {
    private RedenvelopeInfo redenvelopeInfo;
    private RoomPkInfoBean pkInfo;
    public RoomPkInfoBean getPkInfo() {
        return pkInfo;
    }

    public RedenvelopeInfo getRedenvelopeInfo() {
        return redenvelopeInfo;
    }

    public void setPkInfo(RoomPkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setRedenvelopeInfo(RedenvelopeInfo redenvelopeInfo) {
        this.redenvelopeInfo = redenvelopeInfo;
    }

    /**
     * Prints only redenvelopeInfo, using that object's own toString, or null when it is unset;
     * pkInfo does not appear in the output.
     */
    @Override
    public String toString() {
        return "RoomActivity{" +
                "redenvelopeInfo=" + redenvelopeInfo +
                '}';
    }
}
