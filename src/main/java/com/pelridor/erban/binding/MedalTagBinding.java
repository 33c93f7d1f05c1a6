/*
 * Abstract binding for the medal tag row. It exposes its TagFlowLayout and keeps a TagAdapter
 * field that only subclasses can set.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class MedalTagBinding extends ViewDataBinding {
    public final TagFlowLayout tagLayout;
    protected com.zhy.view.flowlayout.TagAdapter adapter;

    protected MedalTagBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, TagFlowLayout tagFlowLayout) {
        super(obj, view, i);
        this.tagLayout = tagFlowLayout;
    }
}
