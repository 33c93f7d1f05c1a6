/*
 * Holds typed references to a recycler list, an image view and a view stub proxy taken from an
 * inflated layout, for a data binding subclass to fill and bind. The constructor hands the binding
 * component, root view and observable-field count to ViewDataBinding and keeps the views in final
 * fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.home.fragment.CountryRoomListFragment;
import com.lannolio.live.home.viewmodel.HomeViewModel;
import com.lannolio.live.ui.page.home.adapter.FindListAdapter;

public abstract class AbstractEmptyListBinding extends ViewDataBinding {
    protected HomeViewModel mItemViewModel;
    protected FindListAdapter mItemAdapter;
    protected CountryRoomListFragment.RoomListHandler mItemCallback;

    @NonNull
    public final ImageView imageEmpty;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final ViewStubProxy stubEmpty;


    /**
     * Arguments are matched by position, so a subclass must pass its mapped views in exactly this
     * order.
     */
    protected AbstractEmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageEmpty
            , ProgressBar progressLoadMore
            , RecyclerView recyclerList
            , ViewStubProxy stubEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageEmpty = imageEmpty;
        this.recyclerList = recyclerList;
        this.stubEmpty = stubEmpty;
    }

}
