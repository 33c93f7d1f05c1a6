package com.zalbevia.home;

import java.io.Serializable;

/** BannerLoopData as the backend returns it. */
public class BannerLoopData implements Serializable {
    private int type;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
