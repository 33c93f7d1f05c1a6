package com.lannolio.live.ui.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The column over the room where gift-sending banners stack up (the room layout's gift_list_view). */
public class RoomGiftListView2 extends LinearLayout {

    public RoomGiftListView2(Context context) {
        this(context, null);
    }

    public RoomGiftListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
