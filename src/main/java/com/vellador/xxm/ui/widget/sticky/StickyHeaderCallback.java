package com.vellador.xxm.ui.widget.sticky;

import android.view.View;

/** Tells a StickyHeaderDecoration which group a row belongs to and what its header shows. */
public interface StickyHeaderCallback {
    /** The group key of the row at this position, or null if it belongs to none. */
    String getGroupName(int position);

    /** The header view of the group of the row at this position, or null. */
    View getGroupView(int position);
}
