package com.lannolio.live.ui.page.footprint;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.FindPageStub;

public class FootprintViewModel extends f0 {

    /**
     * Final, so the reference is fixed once the constructor ends.
     */
    public final w<Boolean> selected;

    public FootprintViewModel() {
        new FindPageStub();
        new w<>();
        new w<>();
        new w<>();
        new w<>();
        new w<>();
        selected = new w<>();
        selected.b(true);
    }
}
