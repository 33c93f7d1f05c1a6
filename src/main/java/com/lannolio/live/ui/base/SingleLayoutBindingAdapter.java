/*
 * Lets subclasses render every item with one layout, set in the constructor, so they only
 * implement bindItem.
 */
package com.lannolio.live.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

/**
 * A {@link BaseBindingAdapter} implementation whose items all use the same layout.
 */
public abstract class SingleLayoutBindingAdapter<M, B extends ViewDataBinding> extends BaseBindingAdapter<M, B> {

    private final int layoutId;

    public SingleLayoutBindingAdapter(Context context, int layoutId, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(context, diffCallback);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // viewType is ignored, so getItemViewType needs no override and any value maps to the same
        // layout.
        return layoutId;
    }

}
