package com.zalbevia.pay.bean;

import java.io.Serializable;

/** DianDianCoinInfo as the backend returns it. */
public class DianDianCoinInfo implements Serializable {
    private int mcoinNum;

    public int getMcoinNum() { return mcoinNum; }
    public void setMcoinNum(int mcoinNum) { this.mcoinNum = mcoinNum; }
}
