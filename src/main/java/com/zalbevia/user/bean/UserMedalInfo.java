package com.zalbevia.user.bean;

import java.io.Serializable;

/** UserMedalInfo as the backend returns it. */
public class UserMedalInfo implements Serializable {
    private String medalImage;
    private String desc;
    private String name;

    public String getMedalImage() { return medalImage; }
    public void setMedalImage(String medalImage) { this.medalImage = medalImage; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
