package com.vellador.xxm.bean.response;

/** One withdrawal of invite gold: when, and how much. */
public class ExtractionYieldRecordBean {
    private long createTime;
    private long goldNum;

    public long getCreateTime() { return createTime; }
    public long getGoldNum() { return goldNum; }
}
