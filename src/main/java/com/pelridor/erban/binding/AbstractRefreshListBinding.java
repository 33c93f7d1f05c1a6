/*
 * Gives a data binding subclass final references to an empty-state image, a recycler list, a
 * SmartRefreshLayout container and two view stub proxies, each set once in the constructor.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageEmpty;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A stub proxy lets the stubbed layout be inflated later; until then its views are not in the
     * hierarchy.
     */
    @NonNull
    public final ViewStubProxy stubHeader;

    @NonNull
    public final ViewStubProxy stubFooter;

    /**
     * Parameters are matched by position, so subclasses must keep this argument order.
     */
    protected AbstractRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageEmpty
            , ProgressBar progressLoadMore
            , RecyclerView recyclerList
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , ViewStubProxy stubHeader
            , ViewStubProxy stubFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageEmpty = imageEmpty;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.stubHeader = stubHeader;
        this.stubFooter = stubFooter;
    }


}
