/*
 * Describes one room background: ids, name, picture, audit status, selection state, two long time
 * values and a showEnsure flag. picUrl, id and isSelect are public fields that also have getter
 * and setter pairs, so either route reaches the same value.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** ChatSelectBgBean as the backend returns it. */
public class ChatSelectBgBean implements Serializable {
    public String picUrl;
    public String id;
    public boolean isSelect;
    private String backName;
    private String bgId;
    private int auditStatus;
    private long expireTime;
    private long endDate;
    private boolean showEnsure;

    /**
     * Leaves every field at its default: null strings, zero numbers and false flags.
     */
    public ChatSelectBgBean() {
    }

    /** A background of the room-background screens: its id, audit state (0 pending) and picture. */
    public ChatSelectBgBean(String bgId, int auditStatus, String picUrl) {
        // The other fields, id and isSelect among them, keep their defaults, so a background built
        // here starts unselected with a null id.
        this.bgId = bgId;
        this.auditStatus = auditStatus;
        this.picUrl = picUrl;
    }

    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean getIsSelect() { return isSelect; }
    public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }
    public String getBackName() { return backName; }
    public void setBackName(String backName) { this.backName = backName; }
    public String getBgId() { return bgId; }
    public void setBgId(String bgId) { this.bgId = bgId; }
    public int getAuditStatus() { return auditStatus; }
    public void setAuditStatus(int auditStatus) { this.auditStatus = auditStatus; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public long getEndDate() { return endDate; }
    public void setEndDate(long endDate) { this.endDate = endDate; }
    public boolean isShowEnsure() { return showEnsure; }
    public void setShowEnsure(boolean showEnsure) { this.showEnsure = showEnsure; }
}
