package com.vellador.xxm.model.data;

/**
 * 每个Bean 的实体类，扮演者 Model 的 角色
 */
public class TimeBean {
    private long timestamp;
    /**
     * Stored as given; no unit or range check is made.
     */
    public TimeBean(long timestamp) {
      this.timestamp=timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
