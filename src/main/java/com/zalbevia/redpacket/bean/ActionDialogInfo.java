/*
 * Holds one entry of the list given to onGetActionDialog: a picture, an int skip type with its
 * skip URL, and an int type. Each field is read and written through a plain getter and setter.
 */
package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** ActionDialogInfo as the backend returns it. */
public class ActionDialogInfo implements Serializable {
    private String alertWinPic;
    private int skipType;
    private String skipUrl;
    private int type;

    public String getAlertWinPic() { return alertWinPic; }
    public void setAlertWinPic(String alertWinPic) { this.alertWinPic = alertWinPic; }
    public int getSkipType() { return skipType; }
    public void setSkipType(int skipType) { this.skipType = skipType; }
    public String getSkipUrl() { return skipUrl; }
    public void setSkipUrl(String skipUrl) { this.skipUrl = skipUrl; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
