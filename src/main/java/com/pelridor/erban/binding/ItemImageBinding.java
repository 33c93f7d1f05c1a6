/*
 * Abstract base for an image item binding. It holds one ImageView reference plus protected slots
 * for a PagedStateViewModel and a ListAdapter that a concrete binding sets.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.viewmodel.PagedStateViewModel;

public abstract class ItemImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected PagedStateViewModel viewModel;
    protected androidx.recyclerview.widget.ListAdapter viewPool;

    protected ItemImageBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView hotTopicHeadText, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
