package com.vellador.xxm.room.model;

import java.io.Serializable;

/** A room member's mount (car) as the room's member list returns it: its picture, its animation, and its owner. */
public class GiftCarDTOSModel implements Serializable {
    private String carImgUrl;
    private String carUrl;
    private String avatar;
    private String nick;

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }
}
