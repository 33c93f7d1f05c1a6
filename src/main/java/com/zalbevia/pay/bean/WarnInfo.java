/*
 * Holds a warning as a countdown value, hint text and an integer hint type;
 * IPayCoreClient.onWarnOut hands it to listeners, and nothing here interprets the numbers.
 */
package com.zalbevia.pay.bean;

import java.io.Serializable;

/** WarnInfo as the backend returns it. */
public class WarnInfo implements Serializable {
    private int countDownTime;
    private String hintText;
    private int hintType;

    public int getCountDownTime() { return countDownTime; }
    public void setCountDownTime(int countDownTime) { this.countDownTime = countDownTime; }
    public String getHintText() { return hintText; }
    public void setHintText(String hintText) { this.hintText = hintText; }
    public int getHintType() { return hintType; }
    public void setHintType(int hintType) { this.hintType = hintType; }
}
