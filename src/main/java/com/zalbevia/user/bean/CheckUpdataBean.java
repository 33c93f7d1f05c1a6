package com.zalbevia.user.bean;

import java.io.Serializable;

/** The answer to the version check: the newest version, how to get it, and how urgent it is. */
public class CheckUpdataBean implements Serializable {
    /** 1: up to date, 2: an update is offered, 3: the update is required. */
    private int status;
    private String updateVersion;
    private String updateVersionDesc;
    private String downloadUrl;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getUpdateVersion() { return updateVersion; }
    public void setUpdateVersion(String updateVersion) { this.updateVersion = updateVersion; }
    public String getUpdateVersionDesc() { return updateVersionDesc; }
    public void setUpdateVersionDesc(String updateVersionDesc) { this.updateVersionDesc = updateVersionDesc; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
}
