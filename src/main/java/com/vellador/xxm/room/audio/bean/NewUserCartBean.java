package com.vellador.xxm.room.audio.bean;

import java.io.Serializable;

/** The car a new user is given: its picture and its Arabic and English names. */
public class NewUserCartBean implements Serializable {
    private String picUrl;
    private String carArName;
    private String carEnName;

    public String getPicUrl() { return picUrl; }
    public String getCarArName() { return carArName; }
    public String getCarEnName() { return carEnName; }
}
