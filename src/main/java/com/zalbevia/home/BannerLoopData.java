package com.zalbevia.home;

import java.io.Serializable;
import java.util.List;

/** One marquee entry: its type (1-4 categories, 5-7 local rankings) and the avatars it shows. */
public class BannerLoopData implements Serializable {
    private int type;
    private List<String> list;

    public BannerLoopData() {
    }

    public BannerLoopData(int type, List<String> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
}
