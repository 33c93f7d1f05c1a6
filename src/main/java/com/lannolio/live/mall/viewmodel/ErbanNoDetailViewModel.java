package com.lannolio.live.mall.viewmodel;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

/**
 * Detail fields for one entry, each in its own holder: the texts as String, count and sortOrder as
 * Integer, and time as Long.
 */
public class ErbanNoDetailViewModel extends f0 {

    public w<String> title = new w<>();

    public w<Integer> count = new w<>();

    public w<String> name = new w<>();

    public w<String> code = new w<>();

    public w<String> description = new w<>();

    public w<String> icon = new w<>();

    public w<String> url = new w<>();

    public w<Integer> sortOrder = new w<>();

    public w<Long> time = new w<>();

    public w<String> remark = new w<>();

    public ErbanNoDetailViewModel() {
        count.b(-1);
    }

}
