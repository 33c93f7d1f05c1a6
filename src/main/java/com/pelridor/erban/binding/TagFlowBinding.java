/*
 * Abstract base for a tag flow binding. It keeps the TagFlowLayout passed to its constructor and a
 * protected TagAdapter slot for a concrete binding to set.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.widget.DescriptionIcon;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class TagFlowBinding extends ViewDataBinding {
    public final TagFlowLayout tagLayout;
    protected com.zhy.view.flowlayout.TagAdapter tagAdapter;

    protected TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TagFlowLayout tagLayout, DescriptionIcon dynamicTagAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }
}
