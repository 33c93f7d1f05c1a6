/*
 * Declares a list layout's RecyclerView and a ViewStubProxy as public fields, plus attention
 * actions, an adapter and a FindViewModel as variables for subclasses. The stub proxy wraps a
 * ViewStub, so the stub's view exists only after it is inflated.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.activity.MyAttentionFragment;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;

public abstract class ProgressListBaseBinding extends ViewDataBinding {

    // variables
    protected MyAttentionFragment.AttentionListActions attentionActions;

    protected RoomActivityAdapter adapter;

    protected FindViewModel viewModel;

    // 视图项
    public final RecyclerView recyclerView;
    public final androidx.databinding.ViewStubProxy stubView;

    /**
     * Arguments bind by position: progress comes first, ahead of recyclerView and stubView.
     */
    protected ProgressListBaseBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progress, RecyclerView recyclerView, androidx.databinding.ViewStubProxy stubView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.stubView = stubView;
    }
}
