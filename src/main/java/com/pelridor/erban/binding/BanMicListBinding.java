/*
 * Declares an abstract data-binding class for a list layout that exposes an image view, a recycler
 * view and a view-stub proxy. It also holds three bindable variables, a view model, an adapter and
 * a handler, for a concrete subclass to read when it binds.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.room.banmiclist.BanMicAdapter;
import com.lannolio.live.ui.page.room.banmiclist.BanMicListActivity;
import com.lannolio.live.ui.page.room.banmiclist.BanMicListViewModel;

public abstract class BanMicListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewStubProxy emptyContainer;

    /**
     * Takes six views but keeps only the image view, the recycler view and the stub proxy as
     * fields. The binding component, root and observed-field count go straight to ViewDataBinding.
     */
    protected BanMicListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , ProgressBar loadingBar
            , RecyclerView recyclerView
            , TextView tvEmptyMessage
            , TextView tvEmption
            , ViewStubProxy emptyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
    }

    @Bindable
    protected BanMicListViewModel viewModel;

    @Bindable
    protected BanMicAdapter adapter;


    @Bindable
    protected BanMicListActivity.BanMicListHandler listener;

}
