// Stand-in for com.google.android.material.tabs.TabItem (material): a tab declared in a layout.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only text is read here, while the library TabItem also reads icon and layout.
 */
public class TabItem extends View {
    final CharSequence text;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence t = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("text".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    t = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
                }
            }
        }
        text = t;
    }
}
