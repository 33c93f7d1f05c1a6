/*
 * Connects a FindViewModel, a RoomActivityAdapter and a ReleaseListActions presenter to a
 * SmartRefreshLayout and a RecyclerView. Setters and LiveData observers only set dirty bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock, re-reads only
 * the LiveData whose masks match, and pushes the values through SmartRefreshBinder and
 * RecyclerViewBinder. The two handlers built in the constructor get this binding as their
 * listener, and its _internalCallback methods forward to whatever presenter is set at that moment.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.find.activity.MyReleaseFragment.ReleaseListActions;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.LoadMoreHandler;
import com.pelridor.erban.generated.callback.RefreshHandler;

import java.util.List;

/**
 * Binds the released-rooms list of MyReleaseFragment. Six LiveData fields of the view model drive
 * the refresh layout and the list, and the two handler callbacks forward events to the presenter.
 */
public class FragmentActivityReleaseItemBindingImpl extends ListRecyclerBinding implements RefreshHandler.RefreshListener, LoadMoreHandler.LoadMoreListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mCallback1;
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mCallback2;
    // Bits 0-5 track the view model's LiveData fields, 6 the view model, 7 the adapter, 8 the presenter; 9 forces a full rebind.
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final SmartRefreshLayout refreshLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout (slot 1) and the list (slot 2) are found through their binding tags.
        // The progress bar (slot 3) and the error or no-data stub (slot 4) come from this id
        // table, which gives the array size of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 4);
    }

    public FragmentActivityReleaseItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData observers arrive here with fieldId 0. Any other id returns false, so no rebind is
     * scheduled.
     */
    private boolean onChangeVmRefreshing(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeVmEmpty(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVmError(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVmBusy(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids 32, 13 and 5 match the notifyPropertyChanged ids in setViewModel, setAdapter and
        // setPresenter. An unknown id returns false so the caller knows this layout does not use
        // it.
        if (32 == i) {
            setViewModel((FindViewModel) obj);
        } else if (13 == i) {
            setAdapter((RoomActivityAdapter) obj);
        } else if (5 != i) {
            return false;
        } else {
            setPresenter((ReleaseListActions) obj);
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 9 is part of every mask in executeBindings. The next pass therefore re-reads all
            // six LiveData, rebinds the list and installs the two refresh listeners, which no
            // other pass sets.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    private FragmentActivityReleaseItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 is the count of observed local fields, one per LiveData registration slot from 0
        // to 5. The stub is wrapped in a ViewStubProxy so its layout can be inflated later.
        super(bindingComponent, view, 6, (ProgressBar) bindings[3], (RecyclerView) bindings[2], new ViewStubProxy((ViewStub) bindings[4]));
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // The proxy needs its containing binding so that, once the stub inflates, a child binding
        // exists for executeBindings to run.
        this.loadingView.setContainingBinding(this);
        setRootTag(view);
        this.mCallback1 = new RefreshHandler(this, 1);
        this.mCallback2 = new LoadMoreHandler(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Index i is the registration slot used in executeBindings, and the handler for slot k
        // sets bit 2^k. For example, slot 0 sets 1, slot 4 sets 16 and slot 5 sets 32.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                return false;
                            }
                            return onChangeVmRefreshing((MutableLiveData) obj, fieldId);
                        }
                        return onChangeVmList((MutableLiveData) obj, fieldId);
                    }
                    return onChangeVmLoadingMore((MutableLiveData) obj, fieldId);
                }
                return onChangeVmError((MutableLiveData) obj, fieldId);
            }
            return onChangeVmEmpty((MutableLiveData) obj, fieldId);
        }
        return onChangeVmBusy((MutableLiveData) obj, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every branch of this pass uses the same view
        // model and adapter.
        FindViewModel findViewModel = this.viewModel;
        RoomActivityAdapter roomActivityAdapter = this.adapter;
        boolean canRelease;
        boolean refreshDone;
        boolean emptyVisible;
        boolean loadErrorMsg;
        List list;
        boolean loadMoreDone;
        // 767 covers every bit except 8, the presenter. The presenter is read only when a handler
        // fires, so setPresenter alone changes nothing here.
        if ((dirtyFlags & 767) != 0) {
            // Each LiveData has its own mask: its own bit plus 64 and 512, because a new view
            // model or a full rebind means the LiveData object itself may have changed. Here 577
            // is 1 + 64 + 512.
            if ((dirtyFlags & 577) != 0) {
                LiveData canReleaseData;
                if (findViewModel != null) {
                    canReleaseData = findViewModel.canRelease;
                } else {
                    canReleaseData = null;
                }
                // updateLiveDataRegistration moves observer slot 0 onto the current LiveData, or
                // removes it when the view model is null. safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, canReleaseData);
                canRelease = ViewDataBinding.safeUnbox(canReleaseData != null ? (Boolean) canReleaseData.getValue() : null);
            } else {
                canRelease = false;
            }
            if ((dirtyFlags & 578) != 0) {
                LiveData refreshDoneData;
                if (findViewModel != null) {
                    refreshDoneData = findViewModel.refreshDone;
                } else {
                    refreshDoneData = null;
                }
                updateLiveDataRegistration(1, refreshDoneData);
                refreshDone = ViewDataBinding.safeUnbox(refreshDoneData != null ? (Boolean) refreshDoneData.getValue() : null);
            } else {
                refreshDone = false;
            }
            if ((dirtyFlags & 580) != 0) {
                LiveData emptyVisibleData;
                if (findViewModel != null) {
                    emptyVisibleData = findViewModel.emptyVisible;
                } else {
                    emptyVisibleData = null;
                }
                updateLiveDataRegistration(2, emptyVisibleData);
                emptyVisible = ViewDataBinding.safeUnbox(emptyVisibleData != null ? (Boolean) emptyVisibleData.getValue() : null);
            } else {
                emptyVisible = false;
            }
            if ((dirtyFlags & 584) != 0) {
                LiveData loadErrorMsgData;
                if (findViewModel != null) {
                    loadErrorMsgData = findViewModel.errorVisible;
                } else {
                    loadErrorMsgData = null;
                }
                updateLiveDataRegistration(3, loadErrorMsgData);
                loadErrorMsg = ViewDataBinding.safeUnbox(loadErrorMsgData != null ? (Boolean) loadErrorMsgData.getValue() : null);
            } else {
                loadErrorMsg = false;
            }
            // 720 adds 128 to the usual mask because a new adapter also needs the current list.
            // setAdapter alone sets 128, which re-reads slot 4 and hands the new adapter the
            // current list.
            if ((dirtyFlags & 720) != 0) {
                LiveData releaseItemsData;
                if (findViewModel != null) {
                    releaseItemsData = findViewModel.releaseItems;
                } else {
                    releaseItemsData = null;
                }
                updateLiveDataRegistration(4, releaseItemsData);
                if (releaseItemsData != null) {
                    list = (List) releaseItemsData.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            if ((dirtyFlags & 608) != 0) {
                LiveData loadMoreDoneData;
                if (findViewModel != null) {
                    loadMoreDoneData = findViewModel.loadMoreDone;
                } else {
                    loadMoreDoneData = null;
                }
                updateLiveDataRegistration(5, loadMoreDoneData);
                loadMoreDone = ViewDataBinding.safeUnbox(loadMoreDoneData != null ? (Boolean) loadMoreDoneData.getValue() : null);
            } else {
                loadMoreDone = false;
            }
        } else {
            // These defaults never reach a view. Every binder call below is guarded by a mask that
            // lies inside 767, so when this branch runs none of them fire.
            list = null;
            loadMoreDone = false;
            canRelease = false;
            emptyVisible = false;
            loadErrorMsg = false;
            refreshDone = false;
        }
        // Worked example: a new value on the LiveData in slot 5 sets bit 32. Both 32 & 767 and 32
        // & 608 are nonzero, so only that value is read and only autoRefreshIf runs.
        if ((dirtyFlags & 608) != 0) {
            SmartRefreshBinder.autoRefreshIf(this.refreshLayout, loadMoreDone);
        }
        if ((dirtyFlags & 578) != 0) {
            SmartRefreshBinder.finishRefresh(this.refreshLayout, refreshDone);
        }
        if ((dirtyFlags & 580) != 0) {
            SmartRefreshBinder.finishLoadMore(this.refreshLayout, emptyVisible);
        }
        // Bit 9 is set only by invalidateAll, so the listeners are installed after construction
        // and on any later invalidateAll, never on ordinary data changes.
        if ((dirtyFlags & 512) != 0) {
            SmartRefreshBinder.setLoadMoreListener(this.refreshLayout, this.mCallback1);
            SmartRefreshBinder.setRefreshListener(this.refreshLayout, this.mCallback2);
        }
        if ((dirtyFlags & 584) != 0) {
            SmartRefreshBinder.setRefreshEnabled(this.refreshLayout, loadErrorMsg);
        }
        if ((dirtyFlags & 577) != 0) {
            RecyclerViewBinder.configureItemAnimator(this.recyclerView, canRelease);
        }
        if ((dirtyFlags & 720) != 0) {
            RecyclerViewBinder.bindAdapter(this.recyclerView, roomActivityAdapter, list, false, false);
        }
        // The stub's child binding exists only after inflation; running it here keeps it in step
        // with this pass.
        if (this.loadingView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.loadingView.getBinding());
        }
    }

    /**
     * Bit 64 lies in every LiveData mask, so a new view model re-registers all six observers and
     * refreshes every bound value on the next pass.
     */
    public void setViewModel(FindViewModel findViewModel) {
        this.viewModel = findViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    private boolean onChangeVmLoadingMore(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeVmList(MutableLiveData<List<ActivityDetail>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 128 triggers only the list branch, so replacing the adapter rebinds the list without
     * touching the refresh layout.
     */
    public void setAdapter(RoomActivityAdapter roomActivityAdapter) {
        this.adapter = roomActivityAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 256 is outside the 767 mask, so this only schedules a pass that rebinds nothing. The new
     * presenter takes effect when the next refresh or load-more event reads listActions.
     */
    public void setPresenter(ReleaseListActions releaseListActions) {
        this.listActions = releaseListActions;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnRefresh(int i, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Reads the presenter into a local at event time, so an event that arrives before
        // setPresenter, or after it is set to null, is dropped.
        ReleaseListActions releaseListActions = this.listActions;
        boolean z = true;
        if (!(releaseListActions != null)) {
            z = false;
        }
        if (z) {
            releaseListActions.loadNextPage();
        }
    }

    @Override
    public final void _internalCallbackOnLoadMore(int i, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Same pattern as the refresh callback: with no presenter set, the event is ignored.
        ReleaseListActions releaseListActions = this.listActions;
        boolean z = true;
        if (!(releaseListActions != null)) {
            z = false;
        }
        if (z) {
            releaseListActions.refresh();
        }
    }
}
