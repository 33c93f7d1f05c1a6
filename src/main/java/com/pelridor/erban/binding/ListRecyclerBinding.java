/*
 * Abstract base for a recycler list binding. It keeps the RecyclerView and a ViewStubProxy for the
 * loading view. Protected slots hold release-list actions, a RoomActivityAdapter and a
 * FindViewModel for a concrete binding to set.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.activity.MyReleaseFragment;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;

public abstract class ListRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * The ViewStubProxy keeps the loading layout uninflated until its stub is inflated.
     */
    public final ViewStubProxy loadingView;
    protected MyReleaseFragment.ReleaseListActions listActions;
    protected RoomActivityAdapter adapter;
    protected FindViewModel viewModel;

    protected ListRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressBar, RecyclerView recyclerView, ViewStubProxy loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }
}
