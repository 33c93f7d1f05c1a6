/*
 * Binds a pull-to-refresh list. Six LiveData fields of a FindViewModel drive a SmartRefreshLayout
 * and a RecyclerView, while refresh and load-more gestures go to an AttentionListActions listener.
 * Setters and LiveData changes only OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads just the sources whose bits are set, then makes the
 * matching SmartRefreshBinder and RecyclerViewBinder calls. Bits 0x1–0x20 stand for the six
 * LiveData slots, 0x40 for the view model, 0x80 for the adapter, 0x100 for the listener and 0x200
 * for a full rebind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.find.activity.MyAttentionFragment.AttentionListActions;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.LoadMoreHandler;
import com.pelridor.erban.generated.callback.RefreshHandler;

import java.util.List;

public class RoomFindListBinding extends ProgressListBaseBinding implements RefreshHandler.RefreshListener, LoadMoreHandler.LoadMoreListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 are found by resource id, and mapBindings is sized 5 for slots 0–4. The
        // private constructor casts slot 3 to a ProgressBar and wraps slot 4's ViewStub in a
        // proxy.
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView1;
    /**
     * Refresh-layout listeners with source ids 1 and 2, which forward to the _internalCallback
     * methods at the end of the class. Both are attached only on a full rebind.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mCallback1;
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mCallback2;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces this with 0x200.
     * That full-rebind bit is part of every mask tested in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RoomFindListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32, 13 and 5 are the only variables accepted. Any other id returns false.
        if (32 == variableId) {
            setViewModel((FindViewModel) variable);
        } else if (13 == variableId) {
            setAdapter((RoomActivityAdapter) variable);
        } else if (5 == variableId) {
            setItemListener((AttentionListActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    private RoomFindListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 6 reserves observed slots 0–5, one for each LiveData that
        // executeBindings registers and onFieldChange dispatches.
        super(bindingComponent, root, 6
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[4])
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        // Links the stub proxy to this binding, so that a layout inflated from the stub later can
        // be driven from executeBindings.
        this.stubView.setContainingBinding(this);
        setRootTag(root);
        mCallback1 = new LoadMoreHandler(this, 1);
        mCallback2 = new RefreshHandler(this, 2);
        invalidateAll();
    }

    public void setViewModel(FindViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of all six LiveData masks, so a new view model re-registers every slot
            // and re-reads every value.
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(RoomActivityAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // 0x80 is only part of mask 0x2c8, so a new adapter rebinds the list alone.
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setItemListener(AttentionListActions ItemListener) {
        this.attentionActions = ItemListener;
        synchronized (this) {
            // 0x100 is in no mask, so no view is updated. The gesture callbacks read
            // attentionActions when they fire.
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps an observed slot, numbered by the first argument of
        // updateLiveDataRegistration in executeBindings, to its dirty bit. Slot 0 maps to 0x1,
        // slot 1 to 0x2, and so on through slot 5 to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMore((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<List<ActivityDetail>>) object, fieldId);
            case 4 :
                return onChangeViewModelEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNoMore((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 signals a new LiveData value. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData<Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<List<ActivityDetail>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoMore(androidx.lifecycle.MutableLiveData<Boolean> ViewModelNoMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means changes that land mid-pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FindViewModel viewModel = this.viewModel;
        RoomActivityAdapter adapter = this.adapter;
        boolean viewModelCanRelease = false;
        boolean viewModelNoMoreData = false;
        boolean viewModelRefreshDone = false;
        LiveData<Boolean> ViewModelLoading = null;
        LiveData<Boolean> ViewModelHasMore = null;
        LiveData<Boolean> ViewModelError = null;
        LiveData<List<ActivityDetail>> ViewModelList = null;
        java.util.List ViewModelListGetValue = null;
        LiveData<Boolean> viewModelEmpty = null;
        LiveData<Boolean> ViewModelNoMore = null;
        boolean viewModelLoadMoreDone = false;
        boolean viewModelEmptyGetValue = false;

        // Each mask is the slot's own bit plus 0x40 for the view model and 0x200 for a full
        // rebind. For example, 0x241 = 0x200 | 0x40 | 0x1, so a change to canRelease alone gives
        // flags 0x1 and runs only this read and configureItemAnimator.
        if ((dirtyFlags & 0x241L) != 0) {
            if (viewModel != null) {
                ViewModelLoading = viewModel.canRelease;
            }
            // Registering even when the LiveData is null drops any observer left on a previous
            // view model's field in slot 0.
            updateLiveDataRegistration(0, ViewModelLoading);

            // safeUnbox turns a missing LiveData or a null value into false, so each Boolean view
            // call receives false in those cases.
            viewModelCanRelease = ViewDataBinding.safeUnbox(ViewModelLoading != null ? ViewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            if (viewModel != null) {
                ViewModelHasMore = viewModel.noMoreData;
            }
            updateLiveDataRegistration(1, ViewModelHasMore);

            viewModelNoMoreData = ViewDataBinding.safeUnbox(ViewModelHasMore != null ? ViewModelHasMore.getValue() : null);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            if (viewModel != null) {
                ViewModelError = viewModel.refreshDone;
            }
            updateLiveDataRegistration(2, ViewModelError);

            viewModelRefreshDone = ViewDataBinding.safeUnbox(ViewModelError != null ? ViewModelError.getValue() : null);
        }
        // The list mask 0x2c8 also includes the adapter bit 0x80. A new adapter therefore re-reads
        // the list value and registers slot 3 again before bindAdapter runs.
        if ((dirtyFlags & 0x2c8L) != 0) {
            if (viewModel != null) {
                ViewModelList = viewModel.attentionItems;
            }
            updateLiveDataRegistration(3, ViewModelList);

            // A null view model or LiveData leaves the list value null, and bindAdapter receives
            // that null as is.
            if (ViewModelList != null) {
                ViewModelListGetValue = ViewModelList.getValue();
            }
        }
        if ((dirtyFlags & 0x250L) != 0) {
            if (viewModel != null) {
                viewModelEmpty = viewModel.emptyVisible;
            }
            updateLiveDataRegistration(4, viewModelEmpty);

            viewModelEmptyGetValue = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            if (viewModel != null) {
                ViewModelNoMore = viewModel.loadMoreDone;
            }
            updateLiveDataRegistration(5, ViewModelNoMore);

            viewModelLoadMoreDone = ViewDataBinding.safeUnbox(ViewModelNoMore != null ? ViewModelNoMore.getValue() : null);
        }
        // View updates run only after every value has been read. Each update uses the same mask as
        // the read that fed it, so its argument is freshly read whenever it runs.
        if ((dirtyFlags & 0x260L) != 0) {
            SmartRefreshBinder.autoRefreshIf(this.mboundView1, viewModelLoadMoreDone);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            SmartRefreshBinder.finishRefresh(this.mboundView1, viewModelNoMoreData);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            SmartRefreshBinder.finishLoadMore(this.mboundView1, viewModelRefreshDone);
        }
        // Listeners are attached only on a full rebind; the callbacks read attentionActions at call time.
        if ((dirtyFlags & 0x200L) != 0) {
            SmartRefreshBinder.setLoadMoreListener(this.mboundView1, this.mCallback1);
            SmartRefreshBinder.setRefreshListener(this.mboundView1, this.mCallback2);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            // setRefreshEnabled receives the value of emptyVisible, or false when that value or
            // its view model is missing.
            SmartRefreshBinder.setRefreshEnabled(this.mboundView1, viewModelEmptyGetValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            RecyclerViewBinder.configureItemAnimator(this.recyclerView, viewModelCanRelease);
        }
        // The list is rebound with the current adapter field and list value. Both may be null when
        // they have not been set yet.
        if ((dirtyFlags & 0x2c8L) != 0) {
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, ViewModelListGetValue, false, false);
        }
        // the stub's own binding is executed once it has been inflated
        if (this.stubView.getBinding() != null) {
            executeBindingsOn(this.stubView.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        AttentionListActions attentionListener = this.attentionActions;

        boolean attentionListenerJavaLangObjectNull = false;

        attentionListenerJavaLangObjectNull = (attentionListener) != (null);
        // A refresh with no listener set does nothing.
        if (attentionListenerJavaLangObjectNull) {
            attentionListener.refresh();
        }
    }
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        AttentionListActions attentionListener = this.attentionActions;

        boolean attentionListenerJavaLangObjectNull = false;

        attentionListenerJavaLangObjectNull = (attentionListener) != (null);
        // Load-more likewise calls loadNextPage only when a listener is set.
        if (attentionListenerJavaLangObjectNull) {
            attentionListener.loadNextPage();
        }
    }
}
