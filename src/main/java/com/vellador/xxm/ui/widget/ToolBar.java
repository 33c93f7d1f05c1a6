/*
 * A LinearLayout with no added behaviour; children are laid out horizontally unless the layout
 * sets another orientation.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's tool bar row.
 */
public class ToolBar extends LinearLayout {
    public ToolBar(Context context) {
        super(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
