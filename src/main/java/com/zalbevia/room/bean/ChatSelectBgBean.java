package com.zalbevia.room.bean;

import java.io.Serializable;

/** ChatSelectBgBean as the backend returns it. */
public class ChatSelectBgBean implements Serializable {
    public String picUrl;
    public String id;
    public boolean isSelect;
    private String backName;

    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean getIsSelect() { return isSelect; }
    public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }
    public String getBackName() { return backName; }
    public void setBackName(String backName) { this.backName = backName; }
}
