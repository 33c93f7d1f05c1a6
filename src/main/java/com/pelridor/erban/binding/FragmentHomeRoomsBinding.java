/*
 * Binds a home room list screen to a RecommendViewModel held in mItemPresenter: six LiveData
 * values drive the RecyclerView's items and the SmartRefreshLayout's refresh and load-more state,
 * and refresh and load-more gestures go to a HotFragment.HotListHandler. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, then re-registers and reads only the LiveData slots whose own bit or whose source bits
 * are set, and calls the binder helpers for those same bits. The presenter is never pushed into
 * views; the two callbacks read it each time a gesture arrives.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.home.fragment.HotFragment;
import com.lannolio.live.home.viewmodel.RecommendViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.generated.callback.LoadMoreHandler;
import com.pelridor.erban.generated.callback.RefreshHandler;
import com.zalbevia.home.HomeRoom;

import java.util.List;

public class FragmentHomeRoomsBinding extends RefreshListBinding implements RefreshHandler.RefreshListener, LoadMoreHandler.LoadMoreListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The refresh listener has source id 2 and the load-more listener id 1; both are created once
     * and attached to the refresh layout only on a full rebind.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mCallback27;
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mCallback28;
    /**
     * Bits 1 to 32 mark LiveData slots 0 to 5, 64 the view model, 128 the list adapter, 256 the
     * presenter and 512 a full rebind, and all are read and cleared under the lock.
     */
    private long mDirtyFlags;

    public FragmentHomeRoomsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeRoomsBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 6 reserves observed field slots 0 to 5, matching the six cases of onFieldChange.
        super(bindingComponent, root, 6, (RecyclerView) o[1], (SmartRefreshLayout) o[0]);
        mDirtyFlags = -1;
        recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        mCallback27 = new RefreshHandler(this, 2);
        mCallback28 = new LoadMoreHandler(this, 1);
        // Replaces the -1 with 512, so the first pass registers all six LiveData values and
        // attaches both gesture listeners.
        invalidateAll();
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
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((RecommendViewModel) variable);
        } else if (1 == variableId) {
            // Variable id 1 carries a ListAdapter, stored in mLayoutManager and later given to
            // bindAdapter as the adapter for the rooms list.
            setLayoutManager((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (5 == variableId) {
            setPresenter((HotFragment.HotListHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecommendViewModel viewModel) {
        // The view model goes into mItemPresenter, which executeBindings reads as the source of
        // all six LiveData values.
        mItemPresenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setLayoutManager(androidx.recyclerview.widget.ListAdapter layoutManager) {
        mLayoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(HotFragment.HotListHandler presenter) {

        // Bit 256 is in no executeBindings mask, so a new presenter starts a pass that updates no
        // views; only the gesture callbacks use it.
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a slot registered by updateLiveDataRegistration in executeBindings to its
        // own dirty bit, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeRooms((androidx.lifecycle.MutableLiveData<List<HomeRoom>>) object, fieldId);
            case 3:
                return onChangeMoreLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeNoMore((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeRefreshing((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed value
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmpty(androidx.lifecycle.MutableLiveData<Boolean> empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRooms(androidx.lifecycle.MutableLiveData<List<HomeRoom>> rooms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMoreLoading(androidx.lifecycle.MutableLiveData<Boolean> moreLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoMore(androidx.lifecycle.MutableLiveData<Boolean> noMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<Boolean> refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendViewModel itemPresenter = mItemPresenter;
        androidx.recyclerview.widget.ListAdapter layoutManager = mLayoutManager;
        boolean loading = false;
        boolean empty = false;
        List<HomeRoom> rooms = null;
        boolean moreLoading = false;
        boolean noMore = false;
        boolean refreshing = false;
        // bits 0-5: observed fields, 0x40: view model, 0x80: layout manager, 0x200: full rebind
        if ((0x2ffL & dirtyFlags) != 0) {
            // 0x241 is 512|64|1, so loading is re-read on a full rebind, a new view model or a
            // showLoading change, and the other five blocks follow the same pattern with their own
            // bit; after setViewModel alone the bits are 64, every block runs and re-registers its
            // slot, but the listener step below is skipped because 512 is clear.
            if ((dirtyFlags & 0x241L) != 0) {
                // A null view model registers null in the slot, and the value then falls back as
                // below.
                LiveData<Boolean> itemPresenterLoading = itemPresenter != null ? itemPresenter.showLoading : null;
                updateLiveDataRegistration(0, itemPresenterLoading);
                // safeUnbox turns a null Boolean into false, so a view model whose LiveData holds
                // no value yet gives loading false.
                loading = ViewDataBinding.safeUnbox(itemPresenterLoading != null ? itemPresenterLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                LiveData<Boolean> itemPresenterEmpty = itemPresenter != null ? itemPresenter.showEmpty : null;
                updateLiveDataRegistration(1, itemPresenterEmpty);
                empty = ViewDataBinding.safeUnbox(itemPresenterEmpty != null ? itemPresenterEmpty.getValue() : null);
            }
            // 0x2c4 also includes 128, so swapping the list adapter re-reads rooms and rebinds
            // them, since bindAdapter needs both.
            if ((dirtyFlags & 0x2c4L) != 0) {
                LiveData<List<HomeRoom>> itemPresenterRooms = itemPresenter != null ? itemPresenter.rooms : null;
                updateLiveDataRegistration(2, itemPresenterRooms);
                if (itemPresenterRooms != null) {
                    rooms = itemPresenterRooms.getValue();
                }
            }
            if ((dirtyFlags & 0x248L) != 0) {
                LiveData<Boolean> itemPresenterMoreLoading = itemPresenter != null ? itemPresenter.showMore : null;
                updateLiveDataRegistration(3, itemPresenterMoreLoading);
                moreLoading = ViewDataBinding.safeUnbox(itemPresenterMoreLoading != null ? itemPresenterMoreLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x250L) != 0) {
                // The slot-4 value is read from showError.
                LiveData<Boolean> itemPresenterNoMore = itemPresenter != null ? itemPresenter.showError : null;
                updateLiveDataRegistration(4, itemPresenterNoMore);
                noMore = ViewDataBinding.safeUnbox(itemPresenterNoMore != null ? itemPresenterNoMore.getValue() : null);
            }
            if ((dirtyFlags & 0x260L) != 0) {
                LiveData<Boolean> itemPresenterRefreshing = itemPresenter != null ? itemPresenter.showRefresh : null;
                updateLiveDataRegistration(5, itemPresenterRefreshing);
                refreshing = ViewDataBinding.safeUnbox(itemPresenterRefreshing != null ? itemPresenterRefreshing.getValue() : null);
            }
        }
        // The view steps run in a fixed order: resetAdapter, bindAdapter, finishLoadMore with
        // noMore, autoRefreshIf, then finishLoadMore with empty and with moreLoading; on a full
        // rebind finishLoadMore is called three times and moreLoading is the last value passed.
        if ((dirtyFlags & 0x260L) != 0) {
            RecyclerViewBinder.resetAdapter(recyclerView, refreshing);
        }
        if ((dirtyFlags & 0x2c4L) != 0) {
            RecyclerViewBinder.bindAdapter(recyclerView, layoutManager, rooms, false, false);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            SmartRefreshBinder.finishLoadMore(refreshLayout, noMore);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            SmartRefreshBinder.autoRefreshIf(refreshLayout, loading);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            SmartRefreshBinder.finishLoadMore(refreshLayout, empty);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            SmartRefreshBinder.finishLoadMore(refreshLayout, moreLoading);
        }
        // Only a full rebind attaches the listeners, since they never change after construction.
        if ((dirtyFlags & 512) != 0) {

            SmartRefreshBinder.setLoadMoreListener(refreshLayout, mCallback28);
            SmartRefreshBinder.setRefreshListener(refreshLayout, mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int callbackArg0, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg1) {

        HotFragment.HotListHandler presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter, refresh gestures are ignored.
        if (presenterJavaLangObjectNull) {

            presenter.refresh();
        }
    }
    @Override
    public final void _internalCallbackOnLoadMore(int callbackArg0, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg1) {

        HotFragment.HotListHandler presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter, load-more gestures are ignored.
        if (presenterJavaLangObjectNull) {

            presenter.loadNextPage();
        }
    }

}
