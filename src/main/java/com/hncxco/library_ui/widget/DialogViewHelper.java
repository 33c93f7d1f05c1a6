package com.hncxco.library_ui.widget;

import android.view.View;

/**
 * The content view of a dialog, with lookups of its child views.
 */
public class DialogViewHelper extends ViewHolder {

    public DialogViewHelper(View contentView) {
        super(contentView);
    }

    public View getContentView() {
        return getConvertView();
    }
}
