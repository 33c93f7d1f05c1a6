package com.pelridor.erban.libcommon.widget;

/**
 * One entry of a bottom menu: its text, what a tap does, and how the row looks.
 */
public class PopupItem {

    public String text;
    public BottomMenuItemClickListener listener;
    /** The layout of the row: a single TextView. */
    public int layoutRes = android.R.layout.simple_list_item_1;
    /** A text appearance style for the row, or -1 for the layout's own. */
    public int textAppearance = -1;

    public PopupItem(String text) {
        this(text, null);
    }

    public PopupItem(String text, BottomMenuItemClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface BottomMenuItemClickListener {
        void onClick();
    }
}
