/*
 * Connects a screen listing released activities to a FindViewModel. Six LiveData fields of the
 * view model drive three things: the refresh and load-more state of a SmartRefreshLayout, the
 * items of a RecyclerView and an empty-state stub. Back, publish, refresh and load-more events go
 * to a ReleaseActionHandler. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * under the lock and ask for a rebind. executeBindings later takes and clears those bits in one
 * step and touches just the views whose masks match. The handler is read when an event fires, so
 * replacing it needs no view update.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.MyReleaseActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.MyRoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.LoadMoreHandler;
import com.pelridor.erban.generated.callback.RefreshHandler;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Binds the list of activities the user released. Dirty bits: 1 to 32 are the six view model LiveData fields
 * (errorVisible, noMoreData, loadMoreDone, releaseItems, emptyVisible, refreshDone), 64 viewModel, 128
 * adapter, 256 listener, 512 full rebind. Each mask joins one LiveData bit with 64 and 512.
 */
public class ActivityActivityReleaseBindingImpl extends ReleaseActivityBinding implements LoadMoreHandler.LoadMoreListener, ClickHandler.ClickListener, RefreshHandler.RefreshListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that carry no binding tag to slots 5 to 8 of the mapped array, after
     * the tagged slots 0 to 4 read in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 512;
     * it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final SmartRefreshLayout mRefreshLayout;
    /**
     * RefreshHandler with source id 4, which calls back into _internalCallbackOnRefresh; it is
     * final, so the same instance is attached on every full rebind.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshLoadMoreListener;

    /**
     * ClickHandler with source id 2; it is set on publishButton and ends in onPublish.
     */
    private final View.OnClickListener mCallback2;

    /**
     * LoadMoreHandler with source id 3, which calls back into _internalCallbackOnLoadMore.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mLoadMoreListener;

    /**
     * ClickHandler with source id 1; it is set on backButton and ends in onBack.
     */
    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.v_footprint, 5);
        sViewsWithIds.put(R.id.tv_footprint_title, 6);
        sViewsWithIds.put(R.id.loading_progress, 7);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 8);
    }

    public ActivityActivityReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 9-slot array: slots 0 to 4 come from the layout's
        // binding tags and slots 5 to 8 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivityActivityReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 6 is the number of observer slots, matching registration ids 0 to 5 in
        // executeBindings. The casts must follow the layout's slot order, or construction throws
        // ClassCastException.
        super(bindingComponent, view, 6, (ImageView) objects[2], (ImageView) objects[1], (ProgressBar) objects[7], (RecyclerView) objects[4], (TextView) objects[6], (TextView) objects[5], new ViewStubProxy((ViewStub) objects[8]));
        // The tags only served mapBindings to locate bound views; clearing them leaves each view's
        // tag free once mapping is done.
        this.publishButton.setTag(null);
        this.backButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) objects[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (SmartRefreshLayout) objects[3];
        this.mRefreshLayout.setTag(null);
        this.releaseList.setTag(null);
        // Lets a binding inflated later from the stub be linked to this one, so that
        // executeBindings can reach it through getBinding.
        this.emptyStub.setContainingBinding(this);
        setRootTag(view);
        this.mRefreshLoadMoreListener = new RefreshHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        this.mLoadMoreListener = new LoadMoreHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        // Sets only bit 512, so the first executeBindings reads all six LiveData fields and
        // attaches the four listeners.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or LiveData change until executeBindings clears the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 512 already satisfies every mask, so other bits
            // would add nothing.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Dispatches by generated variable id and returns false for an unknown id. A value of the
     * wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((FindViewModel) value);
        } else if (13 == variableId) {
            setAdapter((MyRoomActivityAdapter) value);
        } else if (5 == variableId) {
            setListener((MyReleaseActivityActivity.ReleaseActionHandler) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FindViewModel listPresenter2) {
        this.mViewModel = listPresenter2;
        synchronized (this) {
            // Bit 64 is in every LiveData mask, so a new view model re-registers all six observers
            // and rereads their values.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(MyRoomActivityAdapter adapter2) {
        this.mAdapter = adapter2;
        synchronized (this) {
            // Bit 128 falls only in 0x2c8, so a new adapter rebinds just the list, using the
            // current releaseItems value.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setListener(MyReleaseActivityActivity.ReleaseActionHandler listener2) {
        this.mHandler = listener2;
        synchronized (this) {
            // 256 lies outside 0x2ff and outside every view mask, so the pass this schedules
            // changes no view; the callbacks read mHandler directly.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, and views are updated outside it. A
            // change that lands meanwhile sets fresh bits and causes another pass, so it is not
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Snapshots the variables; a setter that runs during this pass only affects the next one.
        FindViewModel listPresenterValue = this.mViewModel;
        MyRoomActivityAdapter adapterValue = this.mAdapter;
        boolean isErrValue;
        boolean noMoreDataValue;
        boolean loadingMoreValue;
        List<ActivityDetail> releaseItemsValue;
        boolean isLoadingValue;
        boolean isRefreshingValue;
        // 0x2ff holds every bit except 256. A listener-only change therefore skips all LiveData
        // reads and leaves the locals at false or null.
        if ((0x2ffL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {
                LiveData isErrData;
                if (listPresenterValue != null) {
                    isErrData = listPresenterValue.errorVisible;
                } else {
                    isErrData = null;
                }
                // Points observer slot 0 at the current LiveData and drops any observer left on a
                // previous view model's field; null unregisters the slot. Each of the six blocks
                // does the same with its own slot.
                updateLiveDataRegistration(0, isErrData);
                // safeUnbox turns a null Boolean into false; a null comes from a missing view
                // model or a LiveData with no value yet.
                isErrValue = ViewDataBinding.safeUnbox(isErrData != null ? (Boolean) isErrData.getValue() : null);
            } else {
                isErrValue = false;
            }
            if ((dirtyFlags & 0x242L) != 0) {
                LiveData noMoreDataData;
                if (listPresenterValue != null) {
                    noMoreDataData = listPresenterValue.noMoreData;
                } else {
                    noMoreDataData = null;
                }
                updateLiveDataRegistration(1, noMoreDataData);
                noMoreDataValue = ViewDataBinding.safeUnbox(noMoreDataData != null ? (Boolean) noMoreDataData.getValue() : null);
            } else {
                noMoreDataValue = false;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                LiveData loadingMoreData;
                if (listPresenterValue != null) {
                    loadingMoreData = listPresenterValue.loadMoreDone;
                } else {
                    loadingMoreData = null;
                }
                updateLiveDataRegistration(2, loadingMoreData);
                loadingMoreValue = ViewDataBinding.safeUnbox(loadingMoreData != null ? (Boolean) loadingMoreData.getValue() : null);
            } else {
                loadingMoreValue = false;
            }
            // 0x2c8 also includes the adapter bit 128, so both a new list value and a new adapter
            // reach bindAdapter.
            if ((dirtyFlags & 0x2c8L) != 0) {
                LiveData releaseItemsData;
                if (listPresenterValue != null) {
                    releaseItemsData = listPresenterValue.releaseItems;
                } else {
                    releaseItemsData = null;
                }
                updateLiveDataRegistration(3, releaseItemsData);
                if (releaseItemsData != null) {
                    releaseItemsValue = (List<ActivityDetail>) releaseItemsData.getValue();
                } else {
                    releaseItemsValue = null;
                }
            } else {
                releaseItemsValue = null;
            }
            if ((dirtyFlags & 0x250L) != 0) {
                LiveData isLoadingData;
                if (listPresenterValue != null) {
                    isLoadingData = listPresenterValue.emptyVisible;
                } else {
                    isLoadingData = null;
                }
                updateLiveDataRegistration(4, isLoadingData);
                isLoadingValue = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : null);
            } else {
                isLoadingValue = false;
            }
            if ((dirtyFlags & 0x260L) != 0) {
                LiveData isRefreshingData;
                if (listPresenterValue != null) {
                    isRefreshingData = listPresenterValue.refreshDone;
                } else {
                    isRefreshingData = null;
                }
                updateLiveDataRegistration(5, isRefreshingData);
                isRefreshingValue = ViewDataBinding.safeUnbox(isRefreshingData != null ? (Boolean) isRefreshingData.getValue() : null);
            } else {
                isRefreshingValue = false;
            }
        } else {
            isRefreshingValue = false;
            isErrValue = false;
            noMoreDataValue = false;
            loadingMoreValue = false;
            releaseItemsValue = null;
            isLoadingValue = false;
        }
        long releaseItemsFlags = dirtyFlags & 0x2c8L;
        // 0x200 is only set by invalidateAll, so the listeners are attached once
        if ((dirtyFlags & 0x200L) != 0) {
            this.publishButton.setOnClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback1);
            SmartRefreshBinder.setLoadMoreListener(this.mRefreshLayout, mLoadMoreListener);
            SmartRefreshBinder.setRefreshListener(this.mRefreshLayout, mRefreshLoadMoreListener);
        }
        if ((0x250L & dirtyFlags) != 0) {
            // The stub is inflated the first time emptyVisible is true; a later false does not
            // remove it.
            if (isLoadingValue && !this.emptyStub.isInflated()) this.emptyStub.getViewStub().inflate();
        }
        // Example: errorVisible posts true, and onFieldChange slot 0 sets bit 1. Bit 1 matches
        // only 0x241, so this finishRefresh call runs and the refreshDone call below is skipped.
        if ((dirtyFlags & 0x241L) != 0) {
            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, isErrValue);
        }
        if ((0x242L & dirtyFlags) != 0) {
            this.mRefreshLayout.setNoMoreData(noMoreDataValue);
        }
        if ((0x244L & dirtyFlags) != 0) {
            SmartRefreshBinder.finishLoadMore(this.mRefreshLayout, loadingMoreValue);
        }
        // When errorVisible and refreshDone are both dirty, finishRefresh runs twice and this
        // call, with refreshDone's value, comes last.
        if ((dirtyFlags & 0x260L) != 0) {
            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, isRefreshingValue);
        }
        if (releaseItemsFlags != 0) {
            // Receives the current adapter and list together; either may be null when the adapter
            // or the view model is unset.
            RecyclerViewBinder.bindAdapter(this.releaseList, adapterValue, releaseItemsValue, false, false);
        }
        // Runs the pending bindings of the layout inflated from the stub, if there is one, on
        // every pass whatever the flags.
        if (this.emptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.emptyStub.getBinding());
        }
    }

    /**
     * localFieldId is the registration slot from executeBindings, and slot n marks dirty bit 1
     * shifted left by n; for example slot 3 (releaseItems) marks 8. Returning true lets the base
     * class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean isErrValueIsErr;
        switch (localFieldId) {
            case 0:
                isErrValueIsErr = onChangeViewModelEmpty((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            case 1:
                isErrValueIsErr = onChangeViewModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            case 2:
                isErrValueIsErr = onChangeViewModelLoadingMore((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            case 3:
                isErrValueIsErr = onChangeViewModelList((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            case 4:
                isErrValueIsErr = onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            case 5:
                isErrValueIsErr = onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
                break;
            default:
                return false;
        }
        return isErrValueIsErr;
    }

    private boolean onChangeViewModelEmpty(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the bit; any other id is
        // ignored. The five handlers below follow the same rule with their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingMore(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<List<ActivityDetail>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Reached from the handler with source id 3 on a load-more gesture. It ignores sourceId and
     * the layout, and does nothing while no handler is set.
     */
    public final void _internalCallbackOnLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        MyReleaseActivityActivity.ReleaseActionHandler listenerValue = this.mHandler;
        boolean javaListenerNotNull = listenerValue != null;
        if (javaListenerNotNull) {
            listenerValue.onLoadMore();
        }
    }

    /**
     * Reached from the handler with source id 4 on a pull to refresh; with no handler set the
     * gesture is dropped.
     */
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        MyReleaseActivityActivity.ReleaseActionHandler listenerValue = this.mHandler;
        boolean javaListenerNotNull = listenerValue != null;
        if (javaListenerNotNull) {
            listenerValue.onRefresh();
        }
    }

    /**
     * sourceId picks the action: 1 (backButton) calls onBack and 2 (publishButton) calls
     * onPublish. The handler is read at click time, so a click before setListener is dropped, and
     * any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean javaListenerNotNull = false;
        MyReleaseActivityActivity.ReleaseActionHandler listenerValue;
        switch (sourceId) {
            case 1:
                listenerValue = this.mHandler;
                if (listenerValue != null) {
                    javaListenerNotNull = true;
                }
                if (javaListenerNotNull) {
                    listenerValue.onBack();
                    return;
                }
                return;
            case 2:
                listenerValue = this.mHandler;
                if (listenerValue != null) {
                    javaListenerNotNull = true;
                }
                if (javaListenerNotNull) {
                    listenerValue.onPublish();
                    return;
                }
                return;
            default:
        }
    }
}
