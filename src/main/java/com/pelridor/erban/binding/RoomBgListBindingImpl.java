/*
 * Binds a refreshable list screen: a SmartRefreshLayout wraps a RecyclerView whose adapter and
 * items come from the bound ListAdapter and the view model's bgList LiveData, while the view
 * model's busy LiveData drives finishLoadMore. The binding observes those two LiveData objects as
 * local fields 0 and 1; their changes arrive through onFieldChange and set dirty bits 0x1 and 0x2,
 * while the three setters set 0x4, 0x8 and 0x10. A pull-to-refresh reaches
 * _internalCallbackOnRefresh through a RefreshHandler and is passed on to the presenter's refresh.
 * executeBindings recomputes only the parts whose mask matches the pending bits.
 */
package com.pelridor.erban.binding;

import android.view.View;

import com.pelridor.erban.generated.callback.RefreshHandler;

public class RoomBgListBindingImpl extends RoomBgListBinding implements RefreshHandler.RefreshListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is found through binding tags, none by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Slots 0 and 1 are not passed to the base constructor, so the root and the refresh layout are
     * held here.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Created once in the constructor with source id 1 and installed on the refresh layout during
     * a full-invalidation pass.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshCallback;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public RoomBgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Three ids are accepted: 2 for the adapter, 32 for the view model and 5 for the
        // presenter; any other id returns false.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (32 == variableId) {
            setViewModel((com.lannolio.live.ui.page.roomEdit.roomBg.RoomSettingViewModel) variable);
        } else if (5 == variableId) {
            setPresenter((com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgItemFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter Adapter) {
        // The adapter is stored in the field named mLayoutManager; bit 0x4 falls in mask 0x2d, so
        // the next pass calls bindAdapter again.
        this.mLayoutManager = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(com.lannolio.live.ui.page.roomEdit.roomBg.RoomSettingViewModel ViewModel) {
        this.mListViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 lies in both the 0x2d and 0x2a masks, so a new view model re-reads and
            // re-registers both LiveData objects.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPresenter(com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgItemFragment.ClickProxy Presenter) {
        this.mRoomBgAdapter = Presenter;
        synchronized (this) {
            // Bit 0x10 appears in none of the executeBindings masks: the presenter is read only
            // when a refresh fires, so the pass this starts changes no view.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RoomBgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observed LiveData (bgList at 0, busy at 1), and slot 2
        // supplies the RecyclerView.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.rvRoomBg.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, whose first pass installs it on the refresh layout.
        refreshCallback = new com.pelridor.erban.generated.callback.RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit 0x20 is part of every mask in executeBindings, so this
            // pass runs all blocks.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These local field ids match the first argument of updateLiveDataRegistration in
            // executeBindings.
            case 0 :
                return onBgListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.room.bean.ChatSelectBgBean>>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onBgListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.room.bean.ChatSelectBgBean>> LiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the list dirty, setting bit 0x1, which falls in 0x2d and
            // re-reads the list; any other id returns false.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x2, which falls in 0x2a, so finishLoadMore is called again with
            // the new value.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and reset under the lock so a LiveData change during this pass is kept for the
            // next pass.
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.ListAdapter adapter = mLayoutManager;
        com.lannolio.live.ui.page.roomEdit.roomBg.RoomSettingViewModel viewModel = mListViewModel;
        boolean viewModelLoading = false;
        java.util.List<com.zalbevia.room.bean.ChatSelectBgBean> viewModelBgList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        androidx.lifecycle.LiveData<java.util.List<com.zalbevia.room.bean.ChatSelectBgBean>> viewModelBgList1 = null;

        // 0x2f is the union of every bit except 0x10, so any change that affects a view enters
        // here.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x2d combines list 0x1, adapter 0x4, view model 0x8 and full 0x20. For example, a
            // new list value sets 0x1, and 0x1 & 0x2d is nonzero, so the list is re-read and
            // bindAdapter runs below.
            if ((dirtyFlags & 0x2dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bgList
                        viewModelBgList1 = viewModel.getBgList();
                    }
                // Registers the current LiveData as local field 0, replacing any earlier
                // registration; with a null view model nothing stays observed.
                updateLiveDataRegistration(0, viewModelBgList1);


                if (viewModelBgList1 != null) {
                    // read viewModel.bgList.getValue()
                    viewModelBgList = viewModelBgList1.getValue();
                }
            }
            // 0x2a combines busy 0x2, view model 0x8 and full 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading1 = viewModel.getBusy();
                    }
                updateLiveDataRegistration(1, viewModelLoading1);


                // read viewModel.loading.getValue()
                viewModelLoading = safeUnbox(viewModelLoading1 != null ? viewModelLoading1.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.lannolio.live.binding.SmartRefreshBinder.finishLoadMore(this.refreshLayout, viewModelLoading);
        }
        // Runs only on full invalidation, so the refresh listener and item animator are set up
        // once rather than on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.lannolio.live.binding.SmartRefreshBinder.setRefreshListener(this.refreshLayout, this.refreshCallback);
            com.lannolio.live.binding.RecyclerViewBinder.configureItemAnimator(this.rvRoomBg, true);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // Receives the adapter held by this binding and the current list, which stays null
            // until a view model with a bgList value exists.
            com.lannolio.live.binding.RecyclerViewBinder.bindAdapter(this.rvRoomBg, adapter, viewModelBgList, false, false);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callback) {
        com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgItemFragment.ClickProxy presenter = mRoomBgAdapter;
        boolean presenterJavaLangObjectNull = false;



        // A refresh that fires before setPresenter has been called is ignored rather than
        // throwing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.refresh();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bgList
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
