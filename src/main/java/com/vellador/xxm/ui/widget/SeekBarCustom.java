package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The PK showcase's progress bar: how far the first side leads, out of 100. */
public class SeekBarCustom extends SeekBar {
    public SeekBarCustom(Context context) {
        super(context);
    }

    public SeekBarCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
