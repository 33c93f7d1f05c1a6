/*
 * Binds the supporters screen: the user list LiveData of a SupportViewModel feeds the RecyclerView
 * through the given ListAdapter, and the back image calls ClickProxy.close through a ClickHandler.
 * Each setter stores its variable and sets its dirty bit; the presenter and adapter setters also
 * request a rebind. onFieldChange sets bit 1 when the observed LiveData changes. executeBindings
 * clears the flags under the lock, rebinds the list for bits 1, 2, 4 or 16, attaches the back
 * listener only on a full rebind, and then runs the bindings of the empty-state stub once it is
 * inflated.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.ui.page.me.support.SupportActivity;
import com.lannolio.live.ui.page.me.support.SupportViewModel;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Binds the supporters list: the view model's user list goes into the list adapter, and the back
 * button closes the screen through the click proxy.
 */
public class ActivitySupportListBinding extends SupportBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both views have ids only, in slots 2 and 7, so the array size of 8 covers indices 0..7.
        sViewsWithIds.put(R.id.loading_progress, 2);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 7);
    }

    private final ConstraintLayout mRoot;
    /**
     * Built once with source id 1, this callback routes back-button clicks to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mBackCallback;
    // 1 user list, 2 view model, 4 adapter, 8 click proxy, 16 full rebind
    private long mDirtyFlags = -1;

    public ActivitySupportListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySupportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the user LiveData, at local id 0, which
        // onFieldChange checks.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], new ViewStubProxy((ViewStub) bindings[7]));
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imgBack.setTag(null);
        this.recyclerView.setTag(null);
        ((TextView) bindings[4]).setTag(null);
        this.tvEmpty.setTag(null);
        this.tvTitle.setTag(null);
        // This lets the stub's binding, once inflated, attach to this binding.
        this.mEmptyStub.setContainingBinding(this);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first pass sets a non-null listener
        // on imgBack.
        this.mBackCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids are 32 for the presenter, 1 for the adapter and 5 for the click proxy.
        if (32 == variableId) {
            setPresenter((SupportViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (5 == variableId) {
            setListener((SupportActivity.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(SupportViewModel presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(ListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setListener(SupportActivity.ClickProxy listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // No rebind is requested: bit 8 is in neither mask in executeBindings, and the click
        // callback reads mListener at click time, so a new proxy takes effect without a pass.
        notifyPropertyChanged(5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the user LiveData registered in executeBindings, and field id 0 means the
        // whole value changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SupportViewModel presenter = this.mPresenter;
        // Mask 23 is 16|4|2|1: a new adapter (bit 4) or a LiveData update (bit 1) rebinds the
        // list, while a new click proxy (bit 8) alone does not.
        if ((dirtyFlags & 23) != 0) {
            LiveData<List<com.lannolio.live.data.bean.UserInfoBean>> users = presenter != null ? presenter.getUserListLiveData() : null;
            // Re-registering each pass moves observation to the presenter's current LiveData, or
            // drops it when the presenter is null.
            updateLiveDataRegistration(0, users);
            List<com.lannolio.live.data.bean.UserInfoBean> list = users != null ? users.getValue() : null;
            RecyclerViewBinder.bindAdapter(this.recyclerView, this.mAdapter, list, false, false);
        }
        if ((dirtyFlags & 16) != 0) {
            // The callback never changes, so it is attached only on a full rebind.
            this.imgBack.setOnClickListener(this.mBackCallback);
        }
        // The stub has a binding only after it is inflated; until then there is nothing to run.
        if (this.mEmptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.mEmptyStub.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SupportActivity.ClickProxy listener = this.mListener;
        // A click before setListener is called does nothing.
        if (listener != null) {
            listener.close();
        }
    }
}
