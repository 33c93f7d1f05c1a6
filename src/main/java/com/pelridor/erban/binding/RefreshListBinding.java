/*
 * Abstract binding for a pull-to-refresh list. It exposes a RecyclerView and a SmartRefreshLayout,
 * and it holds three variables for subclasses: a HotFragment.HotListHandler presenter, a
 * RecommendViewModel item presenter, and a ListAdapter kept in mLayoutManager.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.home.fragment.HotFragment;
import com.lannolio.live.home.viewmodel.RecommendViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    // variables
    protected HotFragment.HotListHandler mPresenter;
    protected RecommendViewModel mItemPresenter;
    protected androidx.recyclerview.widget.ListAdapter mLayoutManager;

    protected RefreshListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView recyclerView
        , @NonNull SmartRefreshLayout refreshLayout
        ) {
        // The base constructor must run before the views are assigned; both view fields are final
        // and never change afterward.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
