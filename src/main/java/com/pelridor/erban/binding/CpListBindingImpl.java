/*
 * Binds the CP list screen. A view model's LiveData list feeds the RecyclerView through the
 * supplied ListAdapter, and tapping the icon fires a back callback. Each setter stores its
 * variable, sets its dirty bit and calls requestRebind; a change in the observed LiveData sets its
 * own bit through onFieldChange. executeBindings snapshots and clears the bits, re-registers the
 * LiveData observer, pushes the current list to RecyclerViewBinder.bindAdapter and then runs the
 * inflated stub's binding, if there is one. The callback is read only when a click arrives, so its
 * dirty bit drives no view update.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.ui.page.me.cp.CpInfoBean;
import com.lannolio.live.ui.page.me.cp.CpListActivity;
import com.lannolio.live.ui.page.me.cp.CpViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

public class CpListBindingImpl extends CpListBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    private final RecyclerView rvCpList;
    // listeners
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bits are 0x1 for a list LiveData change, 0x2 for the view model, 0x4 for the adapter, 0x8
     * for the callback and 0x10 for full invalidation. The field starts at -1, so a bind is
     * reported pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 3 to 7, while slots 0 to 2 hold the
        // root, the icon and the RecyclerView; that is why mapBindings allocates 8.
        CpListBindingImpl.sViewsWithIds.put(R.id.v_cp_list, 3);
        CpListBindingImpl.sViewsWithIds.put(R.id.tv_cp_list_title, 4);
        CpListBindingImpl.sViewsWithIds.put(R.id.srl_cp_list, 5);
        CpListBindingImpl.sViewsWithIds.put(R.id.loading_progress, 6);
        CpListBindingImpl.sViewsWithIds.put(R.id.vs_error_or_no_data_container, 7);
    }

    public CpListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, CpListBindingImpl.sIncludes, CpListBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 32, 1 and 5 go to the three setters. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (32 == variableId) {
            this.setViewModel((CpViewModel) variable);
        } else if (1 == variableId) {
            this.setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (5 == variableId) {
            this.setCallback((CpListActivity.BackClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit 0x10. Every mask tested in executeBindings includes
            // it, so all bindings and the one-time listener setup run.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    private CpListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                              @NonNull
                                      Object[] bindings) {
        // One observed local field, the list LiveData. The casts follow the id table: slot 1 is
        // the icon, 6 the progress bar, 5 the refresh layout, 4 and 3 the text views, and 7 the
        // stub, wrapped in a proxy.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ProgressBar) bindings[6], (SmartRefreshLayout) bindings[5], (TextView) bindings[4],
                (TextView) bindings[3], new ViewStubProxy((ViewStub) bindings[7]));
        this.ivCpListIcon.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.rvCpList = (RecyclerView) bindings[2];
        this.rvCpList.setTag(null);
        // Links the stub proxy to this binding, so a layout later inflated from the stub has its
        // binding attached here.
        this.vsErrorOrNoDataContainer.setContainingBinding(this);
        this.setRootTag(root);
        // Assigned before invalidateAll so the listener already exists when the first full bind
        // attaches it to the icon.
        this.mClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    public void setViewModel(@Nullable final CpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding about the new view model, and
        // requestRebind schedules the pass that reads its LiveData.
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(@Nullable final androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCallback(@Nullable final CpListActivity.BackClickHandler Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the list LiveData registered in executeBindings, is handled; any
        // other id is declined.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModelCpList((androidx.lifecycle.MutableLiveData<List<CpInfoBean>>) object, fieldId);
    }

    private boolean onChangeViewModelCpList(final androidx.lifecycle.MutableLiveData<List<CpInfoBean>> ViewModelCpList, final int fieldId) {
        // Any fieldId other than 0 is declined. Accepting it sets 0x1, so the next executeBindings
        // rebinds the adapter with the new list.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter running mid-bind leaves its bit
            // for the next pass instead of having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variable Declarations
        List<CpInfoBean> viewModelCpListList = null;
        CpViewModel ViewModel = this.mViewModel;
        LiveData<List<CpInfoBean>> viewModelCpList;
        androidx.recyclerview.widget.ListAdapter Adapter = this.mAdapter;
        // Dirty Flag Calculations
        if ((dirtyFlags & 0x17L) != 0L) {
            // Mask 0x17 covers invalidation, view model, adapter and list changes but not the
            // callback bit 0x8. For example, setCallback alone (0x8) skips both this block and the
            // adapter rebind.
            viewModelCpList = ((ViewModel != null) ? ViewModel.getCpListLiveData() : null);
            // Re-registering moves the observer to the current view model's LiveData, or drops it
            // when that is null, so a replaced view model no longer marks this binding dirty.
            this.updateLiveDataRegistration(0, viewModelCpList);
            // A null view model or LiveData yields a null list, which is still handed to
            // bindAdapter.
            viewModelCpListList = ((viewModelCpList != null) ? viewModelCpList.getValue() : null);
        }
        // Instruction Batches
        if ((dirtyFlags & 0x10L) != 0L) {
            this.ivCpListIcon.setOnClickListener(this.mClickListener);
            RecyclerViewBinder.configureItemAnimator(this.rvCpList, true);
        }
        if ((dirtyFlags & 0x17L) != 0L) {
            RecyclerViewBinder.bindAdapter(this.rvCpList, Adapter, viewModelCpListList, false, false);
        }
        // Until the stub is inflated it has no binding, and this step is skipped.
        if (this.vsErrorOrNoDataContainer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.vsErrorOrNoDataContainer.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int ViewID, final View view) {
        // The callback is copied into a local once, so it cannot change between the null check and
        // the call. With no callback set, the click does nothing.
        final CpListActivity.BackClickHandler mCallback = this.mCallback;
        final boolean handle3 = mCallback != null;
        if (handle3) {
            mCallback.onBack();
        }
    }
}
