/*
 * Connects a FindViewModel's five MutableLiveData fields and a RoomActivityAdapter to a refresh
 * layout, a list and three clickable images, and sends their events to a RoomActionHandler.
 * Setters and LiveData changes set bits in mDirtyFlags under this object's lock and then request a
 * rebind. executeBindings takes and clears those bits, re-registers and reads only the LiveData
 * whose masks match, and pushes the values to the views. Click, refresh and load-more events come
 * back through handler objects built in the constructor, which call the _internalCallback methods
 * with a source id. Those methods read the current handler at event time.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.RoomActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.LoadMoreHandler;
import com.pelridor.erban.generated.callback.RefreshHandler;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Binds the room activity list layout. Dirty bits: 1 noMoreData, 2 refreshDone, 4 activityInfo, 8
 * emptyVisible and 16 loadMoreDone (local ids 0 to 4), then 32 view model, 64 adapter, 128 handler
 * and 256 full rebind.
 */
public class RoomActivityBindingImpl extends RoomActivityBinding implements RefreshHandler.RefreshListener, ClickHandler.ClickListener, LoadMoreHandler.LoadMoreListener {
    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to the slots where mapBindings stores views that are found only by id. Slots 0
     * to 5 come from tagged views, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView actionImage;
    private final SmartRefreshLayout refreshLayout;
    /**
     * Installed with setLoadMoreListener during a full rebind. Its events arrive in
     * _internalCallbackOnLoadMore with source id 4.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener refreshCallback;
    /**
     * Installed on leftIcon during a full rebind. Source id 2 makes _internalCallbackOnClick call
     * openRelease.
     */
    private final View.OnClickListener backClickListener;
    /**
     * Installed with setRefreshListener during a full rebind. Its events arrive in
     * _internalCallbackOnRefresh with source id 5.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener loadMoreCallback;
    /**
     * Installed on actionImage. Source id 3 leads to openAllEvents.
     */
    private final View.OnClickListener moreClickListener;
    /**
     * Installed on rightIcon. Source id 1 leads to onBack.
     */
    private final View.OnClickListener retryClickListener;
    /**
     * Pending-change bits, read and written only inside synchronized (this). Zero means there is
     * nothing to rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 9 is the view stub that is wrapped in a ViewStubProxy in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_footprint, 6);
        sViewsWithIds.put(R.id.tv_footprint_title, 7);
        sViewsWithIds.put(R.id.loading_progress, 8);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 9);
    }

    public RoomActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RoomActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, local ids 0 to 4.
        super(bindingComponent, root, 5
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , new ViewStubProxy((ViewStub) bindings[9])
        );
        // invalidateAll at the end of the constructor replaces this with 256.
        this.mDirtyFlags = -1;
        // The views are now held in fields, so the tags that located them during mapping are
        // cleared.
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionImage = (ImageView) bindings[3];
        this.actionImage.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        roomList.setTag(null);
        // Lets the stub's layout, once inflated, be bound as part of this binding.
        this.loadState.setContainingBinding(this);
        // Attaches this binding to its root view, so it can be looked up from that view later.
        setRootTag(root);
        // sourceIds 4 and 5 reach onLoadMore and onRefresh, which ignore them. Ids 1 to 3 select
        // the case in onClick.
        refreshCallback = new LoadMoreHandler(this, 4);
        backClickListener = new ClickHandler(this, 2);
        loadMoreCallback = new RefreshHandler(this, 5);
        moreClickListener = new ClickHandler(this, 3);
        retryClickListener = new ClickHandler(this, 1);
        // This call must come after the five handlers are built, because the full pass it requests
        // installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone is enough, because every mask in executeBindings contains it.
            this.mDirtyFlags = 256;
        }
        // Only schedules the work. The views change later, in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A handler change alone (128) still counts as pending, even though executeBindings
            // reads nothing for that bit.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unlisted ids return false, so the caller knows this layout has no such variable.
        if (32 == variableId) {
            this.setViewModel((FindViewModel) variable);
        } else if (21 == variableId) {
            this.setRoomAdapter((RoomActivityAdapter) variable);
        } else if (5 == variableId) {
            this.setListener((RoomActivityActivity.RoomActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(FindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every LiveData mask, so all five fields are re-read and re-registered.
            this.mDirtyFlags |= 32;
        }
        // The id matches the one that setVariable accepts for the view model, so property
        // observers can tell which variable changed.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setRoomAdapter(RoomActivityAdapter roomAdapter) {
        this.adapter = roomAdapter;
        synchronized (this) {
            // Bit 64 appears only in mask 356, so only the list is rebound.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setListener(RoomActivityActivity.RoomActionHandler activityHandler) {
        this.activityHandler = activityHandler;
        synchronized (this) {
            // Bit 128 is in no mask. The handler is read when a callback fires.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << local id. Returning true requests a rebind.
        switch (localFieldId) {
            // Local id 0 is the first LiveData registered in executeBindings,
            // viewModel.noMoreData. Its change therefore sets bit 1 and re-runs the branch under
            // mask 289.
            case 0:
                return onChangeEmptyVisible((MutableLiveData<Boolean>) object, fieldId);
            // Local id 1 holds refreshDone. Bit 2 re-runs the branch under mask 290.
            case 1:
                return onChangeErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            // Local id 2 holds recommendedItems. Bit 4 leads to the list rebind under mask 356.
            case 2:
                return onChangeItems((MutableLiveData<List<ActivityDetail>>) object, fieldId);
            // Local id 3 holds emptyVisible. Bit 8 re-runs setRefreshEnabled under mask 296.
            case 3:
                return onChangeLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
            // Local id 4 holds loadMoreDone. Bit 16 triggers finishLoadMore under mask 304.
            case 4:
                return onChangeRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 4 are never registered, so they cause no rebind.
        return false;
    }

    private boolean onChangeEmptyVisible(MutableLiveData<Boolean> emptyVisible, int fieldId) {
        // fieldId 0 means the whole value changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorVisible(MutableLiveData<Boolean> errorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(MutableLiveData<List<ActivityDetail>> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingVisible(MutableLiveData<Boolean> loadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(MutableLiveData<Boolean> refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> emptyVisible = null;
        boolean emptyVisibleValue = false;
        MutableLiveData<Boolean> errorVisible = null;
        boolean errorVisibleValue = false;
        MutableLiveData<List<ActivityDetail>> items = null;
        List<ActivityDetail> itemsValue = null;
        MutableLiveData<Boolean> loadingVisible = null;
        boolean loadingVisibleValue = false;
        MutableLiveData<Boolean> refreshing = null;
        boolean refreshingValue = false;
        // The variables are copied once. A setter that runs during the pass leaves its bit set, so
        // it is applied on the next pass.
        FindViewModel viewModel = this.viewModel;
        RoomActivityAdapter roomAdapter = this.adapter;

        // 383 is 256 plus bits 1 through 64. A handler change alone (128) reads nothing.
        if ((dirtyFlags & 383) != 0) {
            // 289 = 256 + 32 + 1, so this branch runs on a full rebind, a new view model or a
            // noMoreData change.
            if ((dirtyFlags & 289) != 0) {
                if (viewModel != null) {
                    errorVisible = viewModel.noMoreData;
                }
                // Registering even when null moves local id 0 off the previous view model's
                // LiveData.
                updateLiveDataRegistration(0, errorVisible);

                // safeUnbox turns a missing LiveData or a null value into false.
                errorVisibleValue = ViewDataBinding.safeUnbox(errorVisible != null ? errorVisible.getValue() : null);
            }
            // 290 = 256 + 32 + 2. It covers refreshDone, which is registered under local id 1.
            if ((dirtyFlags & 290) != 0) {
                if (viewModel != null) {
                    loadingVisible = viewModel.refreshDone;
                }
                updateLiveDataRegistration(1, loadingVisible);

                loadingVisibleValue = ViewDataBinding.safeUnbox(loadingVisible != null ? loadingVisible.getValue() : null);
            }
            // 356 = 256 + 64 + 32 + 4, so a new adapter also re-reads the items.
            if ((dirtyFlags & 356) != 0) {
                if (viewModel != null) {
                    items = viewModel.recommendedItems;
                }
                updateLiveDataRegistration(2, items);

                // Unlike the Boolean fields, the list stays null when there is no view model or no
                // value, and bindAdapter receives that null.
                if (items != null) {
                    itemsValue = items.getValue();
                }
            }
            // 296 = 256 + 32 + 8. It covers emptyVisible under local id 3.
            if ((dirtyFlags & 296) != 0) {
                if (viewModel != null) {
                    emptyVisible = viewModel.emptyVisible;
                }
                updateLiveDataRegistration(3, emptyVisible);

                emptyVisibleValue = ViewDataBinding.safeUnbox(emptyVisible != null ? emptyVisible.getValue() : null);
            }
            // With no view model, refreshing is null, the registration for id 4 is dropped and the
            // value unboxes to false.
            if ((dirtyFlags & 304) != 0) {
                if (viewModel != null) {
                    refreshing = viewModel.loadMoreDone;
                }
                updateLiveDataRegistration(4, refreshing);

                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null);
            }
        }
        // Listeners are attached only on a full rebind
        if ((dirtyFlags & 256) != 0) {
            // For example, a tap on leftIcon goes through the handler with id 2 and ends in
            // openRelease.
            this.leftIcon.setOnClickListener(this.backClickListener);
            this.rightIcon.setOnClickListener(this.retryClickListener);
            this.actionImage.setOnClickListener(this.moreClickListener);
            // These run before the finish calls below, so the listeners are already in place when
            // a full pass reports the load and refresh state.
            SmartRefreshBinder.setLoadMoreListener(this.refreshLayout, this.refreshCallback);
            SmartRefreshBinder.setRefreshListener(this.refreshLayout, this.loadMoreCallback);
        }
        if ((dirtyFlags & 304) != 0) {
            // 304 = 256 + 32 + 16: this runs on a full rebind, a new view model, or a change to
            // loadMoreDone.
            SmartRefreshBinder.finishLoadMore(this.refreshLayout, refreshingValue);
        }
        // On a full rebind or a new view model, both finishRefresh calls run: noMoreData's value
        // first, then refreshDone's. A single field change runs only its own call.
        if ((dirtyFlags & 289) != 0) {
            SmartRefreshBinder.finishRefresh(this.refreshLayout, errorVisibleValue);
        }
        if ((dirtyFlags & 290) != 0) {
            SmartRefreshBinder.finishRefresh(this.refreshLayout, loadingVisibleValue);
        }
        if ((dirtyFlags & 296) != 0) {
            // Takes emptyVisible's value, which is false when the view model or its value is
            // absent.
            SmartRefreshBinder.setRefreshEnabled(this.refreshLayout, emptyVisibleValue);
        }
        if ((dirtyFlags & 356) != 0) {
            // Runs for a new adapter as well as for new items, so the adapter always receives the
            // current list.
            RecyclerViewBinder.bindAdapter(this.roomList, roomAdapter, itemsValue, false, false);

        }
        // The stub binding exists only after inflation. Running it here updates its views in the
        // same pass.
        if (this.loadState.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.loadState.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId, RefreshLayout layout) {
        RoomActivityActivity.RoomActionHandler activityHandler = this.activityHandler;
        // The handler is read at event time, so setListener takes effect without a rebind. With no
        // handler set, the event is dropped.
        boolean bindingVariable = (activityHandler != null ? 1 : 0) != 0;
        if (bindingVariable) {
            activityHandler.onRefresh();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The constructor builds click handlers only with ids 1 to 3. Any other id falls through
        // and does nothing.
        switch (sourceId) {
            case 1: {
                RoomActivityActivity.RoomActionHandler activityHandler = this.activityHandler;
                boolean bindingVariable = (activityHandler != null ? 1 : 0) != 0;
                if (bindingVariable) {
                    // Id 1 comes from the listener installed on rightIcon.
                    activityHandler.onBack();
                }
                return;
            }
            case 2: {
                RoomActivityActivity.RoomActionHandler activityHandler2 = this.activityHandler;
                boolean bindingVariable2 = (activityHandler2 != null ? 1 : 0) != 0;
                if (bindingVariable2) {
                    // Id 2 comes from the listener installed on leftIcon.
                    activityHandler2.openRelease();
                }
                return;
            }
            case 3: {
                RoomActivityActivity.RoomActionHandler activityHandler3 = this.activityHandler;
                boolean bindingVariable3 = (activityHandler3 != null ? 1 : 0) != 0;
                if (bindingVariable3) {
                    // Id 3 comes from the listener installed on actionImage.
                    activityHandler3.openAllEvents();
                }
                return;
            }
        }
    }

    @Override
    public final void _internalCallbackOnLoadMore(int sourceId, RefreshLayout layout) {
        // sourceId is not used. This method only receives id 4, from the load-more handler.
        RoomActivityActivity.RoomActionHandler activityHandler = this.activityHandler;
        boolean bindingVariable = (activityHandler != null ? 1 : 0) != 0;
        if (bindingVariable) {
            activityHandler.onLoadMore();
        }
    }
}
