/*
 * Connects an ErbanNoViewModel to two tab rows, a refreshable recycler, a title, a container and
 * two view stubs, and turns refresh, load-more and click events into ActionHandler calls. A change
 * in observed slot n (0 to 11) sets dirty bit 1<<n; setViewModel, setAdapter and setListener set
 * 0x1000, 0x2000 and 0x8000, and invalidateAll sets 0x10000. executeBindings snapshots and clears
 * the bits, then re-registers and reads each observable whose own bit, the model bit or the
 * invalidate bit is set. It writes the values to views and installs the event listeners only on a
 * full invalidate. The four callbacks, with source ids 1 to 4, read the listener field when an
 * event fires.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.binding.TabLayoutBinder;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;
import com.lannolio.live.mall.number.list.MallNumberFragment;
import com.lannolio.live.mall.viewmodel.ErbanNoViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickCallback;
import com.pelridor.erban.generated.callback.LoadMoreCallback;
import com.pelridor.erban.generated.callback.RefreshCallback;

import java.util.List;

public class MallLibraryBinding extends HomeTabBinding implements RefreshCallback.Listener, ClickCallback.Listener, LoadMoreCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 12 are located by resource id rather than by binding tag: the two stubs, the card
     * and the progress bar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    private final SmartRefreshLayout mRefreshLayout;
    private final ConstraintLayout mContainer;
    /**
     * The four callback fields are built once in the constructor and are final; the id each one
     * carries decides which branch of the _internalCallback methods runs.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mRefreshCallback;
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mLoadMoreCallback;
    private final View.OnClickListener mRetryCallback;
    private final View.OnClickListener mCallbackThree;
    /**
     * -1 sets every bit, so hasPendingBindings reports work before the constructor's invalidateAll
     * narrows the value to 0x10000.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vs_no_content_container, 9);
        sViewsWithIds.put(R.id.mc_container, 10);
        sViewsWithIds.put(R.id.loading_progress, 11);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 12);
    }

    public MallLibraryBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: 0 to 8 are tagged views written by expressions or listeners, and 9 to 12
        // are the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private MallLibraryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 12 reserves observation slots 0 to 11, the numbers executeBindings passes to
        // updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, view, 12,
                (ProgressBar) bindings[11], (MaterialCardView) bindings[10], (RecyclerView) bindings[4], (TabLayout) bindings[1], (TabLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7],
                new ViewStubProxy((ViewStub) bindings[12]), new ViewStubProxy((ViewStub) bindings[9]));
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.mRefreshLayout = (SmartRefreshLayout) bindings[3];
        this.mRefreshLayout.setTag((Object) null);
        this.mContainer = (ConstraintLayout) bindings[5];
        this.mContainer.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.tabClassify.setTag((Object) null);
        this.tabLevel.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvRetry.setTag((Object) null);
        this.tvGiveGoods.setTag((Object) null);
        // Making this binding the container of each proxy lets a layout inflated from the stub
        // later be bound as a child, which the end of executeBindings relies on.
        this.vs_error_or_no_data_container.setContainingBinding(this);
        this.vs_no_content_container.setContainingBinding(this);
        this.setRootTag(view);
        // The callbacks are assigned before invalidateAll, because the first bind takes the
        // 0x10000 branch and hands them to the refresh layout and the two text views.
        this.mRefreshCallback = new RefreshCallback(this, 1);
        this.mRetryCallback = new ClickCallback(this, 4);
        this.mLoadMoreCallback = new LoadMoreCallback(this, 2);
        this.mCallbackThree = new ClickCallback(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Accepted variable ids are 32 for the view model, 13 for the adapter, 31 for a click view
        // and 5 for the listener; any other id changes nothing and returns false, so the caller
        // knows this layout lacks that variable.
        if (32 == variableId) {
            this.setViewModel((ErbanNoViewModel) value);
        } else if (13 == variableId) {
            this.setAdapter((androidx.recyclerview.widget.ListAdapter) value);
        } else if (31 == variableId) {
            this.onClickView((View) value);
        } else if (5 == variableId) {
            this.setListener((MallNumberFragment.ActionHandler) value);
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidate bit is part of every mask in executeBindings, so this single bit
            // re-reads all twelve observables, rebinds the adapter and re-installs the listeners;
            // the assignment drops other pending bits, and that full pass covers them anyway.
            this.mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when the object was registered, and each case sets
        // bit 1<<localFieldId; for example slot 8, registered with showLoading, sets 256, which
        // mask 0x11100 later tests.
        switch (localFieldId) {
            case 0:
                return this.onSelectedTabChanged((ObservableField<TabLayout.OnTabSelectedListener>) object, fieldId);
            case 1:
                return this.onLibraryListChanged((MutableLiveData<List<ErbanNoLibraryBean>>) object, fieldId);
            case 2:
                return this.onSecondTabChanged((ObservableField<TabLayout.OnTabSelectedListener>) object, fieldId);
            case 3:
                return this.onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return this.onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return this.onFooterChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onEmptyVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return this.onClassifyListChanged((MutableLiveData<List<ErbanNoClassifyBean>>) object, fieldId);
            case 8:
                return this.onRefreshingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return this.onHasMoreChanged((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return this.onLevelListChanged((MutableLiveData<List<ErbanNoLevelBean>>) object, fieldId);
            case 11:
                return this.onErrorVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler here has the same shape: only fieldId 0, meaning the observable as a whole
     * changed, sets the slot's bit and returns true to ask for a rebind; any other fieldId is
     * ignored and returns false.
     */
    private boolean onSelectedTabChanged(ObservableField<TabLayout.OnTabSelectedListener> LastTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLibraryListChanged(MutableLiveData<List<ErbanNoLibraryBean>> LibraryList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondTabChanged(ObservableField<TabLayout.OnTabSelectedListener> SelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> ShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(MutableLiveData<Boolean> IsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyVisibleChanged(MutableLiveData<Boolean> ShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onClassifyListChanged(MutableLiveData<List<ErbanNoClassifyBean>> classifiesData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(MutableLiveData<Boolean> ShowRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasMoreChanged(MutableLiveData<Boolean> HasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onLevelListChanged(MutableLiveData<List<ErbanNoLevelBean>> LevelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorVisibleChanged(MutableLiveData<Boolean> ShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1000 appears in every observable mask, so a new model makes the next pass re-register all
     * twelve slots against the new model's observables, which replaces the previous model's
     * registrations; a null model registers null in every slot, and its Boolean flags read as
     * false.
     */
    public void setViewModel(ErbanNoViewModel viewModel) {
        this.tabViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * The adapter is kept in the layoutManager field; its bit 0x2000 appears only in mask 0x13002,
     * so a new adapter triggers just the library-list read and bindAdapter.
     */
    public void setAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        this.layoutManager = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 is in no mask of executeBindings, so setting a listener updates no view; the
     * callbacks pick up the current listener when an event fires.
     */
    public void setListener(MallNumberFragment.ActionHandler listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while the views are being
            // written sets a new bit and schedules a further pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ErbanNoViewModel viewModel = this.tabViewModel;
        androidx.recyclerview.widget.ListAdapter adapter = this.layoutManager;
        TabLayout.OnTabSelectedListener lastTabSelected = null;
        List<ErbanNoLibraryBean> libraryListValue = null;
        TabLayout.OnTabSelectedListener selectedTab = null;
        int containerVisibility = 0;
        boolean footerValue = false;
        boolean showEmptyValue = false;
        MutableLiveData<List<ErbanNoClassifyBean>> classifiesData = null;
        boolean showErrorValue = false;
        MutableLiveData<List<ErbanNoLevelBean>> levelsData = null;
        boolean showRefreshValue = false;
        boolean showLoadingValue = false;
        String titleValue = null;

        // 0x13fff covers slots 0 to 11 plus the model, adapter and invalidate bits. For example,
        // if only libraries changed, dirtyFlags is 0x2, so only the 0x13002 block runs, and
        // afterwards only bindAdapter and any inflated stub bindings execute.
        if ((dirtyFlags & 0x13fffL) != 0) {

            if ((dirtyFlags & 0x11001L) != 0) {
                ObservableField<TabLayout.OnTabSelectedListener> lastTab = null;
                if (viewModel != null) {
                    lastTab = viewModel.lastTab;
                }
                // Registering even a null field clears slot 0, so a field from an earlier model no
                // longer triggers rebinds; the lastTab listener read here ends up on tabLevel.
                this.updateRegistration(0, lastTab);
                if (lastTab != null) {
                    lastTabSelected = lastTab.get();
                }
            }

            if ((dirtyFlags & 0x13002L) != 0) {
                LiveData<List<ErbanNoLibraryBean>> libraryListData = null;
                if (viewModel != null) {
                    libraryListData = viewModel.libraries;
                }
                this.updateLiveDataRegistration(1, libraryListData);
                if (libraryListData != null) {
                    libraryListValue = libraryListData.getValue();
                }
            }

            if ((dirtyFlags & 0x11004L) != 0) {
                ObservableField<TabLayout.OnTabSelectedListener> secondTab = null;
                if (viewModel != null) {
                    secondTab = viewModel.selectedTab;
                }
                this.updateRegistration(2, secondTab);
                if (secondTab != null) {
                    selectedTab = secondTab.get();
                }
            }

            if ((dirtyFlags & 0x11008L) != 0) {
                LiveData<String> titleData = null;
                if (viewModel != null) {
                    titleData = viewModel.message;
                }
                this.updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    titleValue = titleData.getValue();
                }
            }

            long containerDirty = dirtyFlags & 0x11010L;
            if (containerDirty != 0) {
                LiveData<Boolean> showContentData = null;
                if (viewModel != null) {
                    showContentData = viewModel.flag;
                }
                this.updateLiveDataRegistration(4, showContentData);
                // safeUnbox turns a null LiveData or an unset value into false. Example: flag
                // holding true gives VISIBLE, while a null model gives false and the container is
                // set to GONE.
                boolean showContentValue = ViewDataBinding.safeUnbox(showContentData != null ? showContentData.getValue() : null);
                if (containerDirty != 0) {
                    if (showContentValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                containerVisibility = showContentValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x11020L) != 0) {
                LiveData<Boolean> footerData = null;
                if (viewModel != null) {
                    footerData = viewModel.initialized;
                }
                this.updateLiveDataRegistration(5, footerData);
                // initialized is handed to resetAdapter as a plain boolean; a null value reads as
                // false.
                footerValue = ViewDataBinding.safeUnbox(footerData != null ? footerData.getValue() : null);
            }

            if ((dirtyFlags & 0x11040L) != 0) {
                LiveData<Boolean> showEmptyData = null;
                if (viewModel != null) {
                    showEmptyData = viewModel.showEmpty;
                }
                this.updateLiveDataRegistration(6, showEmptyData);
                showEmptyValue = ViewDataBinding.safeUnbox(showEmptyData != null ? showEmptyData.getValue() : null);
            }

            if ((dirtyFlags & 0x11080L) != 0) {
                if (viewModel != null) {
                    classifiesData = viewModel.classifies;
                }
                // The LiveData object itself is kept and passed to setClassifyTabs, not its
                // current value; the levels block below does the same with setLevelTabs.
                this.updateLiveDataRegistration(7, classifiesData);
                if (classifiesData != null) {
                    List<ErbanNoClassifyBean> classifiesValue = classifiesData.getValue();
                }
            }

            if ((dirtyFlags & 0x11100L) != 0) {
                LiveData<Boolean> showLoadingData = null;
                if (viewModel != null) {
                    showLoadingData = viewModel.showLoading;
                }
                this.updateLiveDataRegistration(8, showLoadingData);
                showLoadingValue = ViewDataBinding.safeUnbox(showLoadingData != null ? showLoadingData.getValue() : null);
            }

            if ((dirtyFlags & 0x11200L) != 0) {
                LiveData<Boolean> showErrorData = null;
                if (viewModel != null) {
                    showErrorData = viewModel.showError;
                }
                this.updateLiveDataRegistration(9, showErrorData);
                showErrorValue = ViewDataBinding.safeUnbox(showErrorData != null ? showErrorData.getValue() : null);
            }

            if ((dirtyFlags & 0x11400L) != 0) {
                if (viewModel != null) {
                    levelsData = viewModel.levels;
                }
                this.updateLiveDataRegistration(10, levelsData);
                if (levelsData != null) {
                    List<ErbanNoLevelBean> levelsValue = levelsData.getValue();
                }
            }

            if ((dirtyFlags & 0x11800L) != 0) {
                LiveData<Boolean> showRefreshData = null;
                if (viewModel != null) {
                    showRefreshData = viewModel.showRefresh;
                }
                this.updateLiveDataRegistration(11, showRefreshData);
                showRefreshValue = ViewDataBinding.safeUnbox(showRefreshData != null ? showRefreshData.getValue() : null);
            }
        }

        // If slots 11 and 6 are both dirty in one pass, finishLoadMore runs twice, first with the
        // showRefresh value and then with the showEmpty value, so the showEmpty value is applied
        // last.
        if ((dirtyFlags & 0x11800L) != 0) {
            SmartRefreshBinder.finishLoadMore(this.mRefreshLayout, showRefreshValue);
        }
        if ((dirtyFlags & 0x11040L) != 0) {
            SmartRefreshBinder.finishLoadMore(this.mRefreshLayout, showEmptyValue);
        }
        if ((dirtyFlags & 0x11100L) != 0) {
            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, showLoadingValue);
        }
        // Only a full invalidate installs the refresh, load-more and click listeners; they are
        // final objects, so setting them once per full pass is enough.
        if ((dirtyFlags & 0x10000L) != 0) {
            SmartRefreshBinder.setRefreshListener(this.mRefreshLayout, this.mRefreshCallback);
            SmartRefreshBinder.setLoadMoreListener(this.mRefreshLayout, this.mLoadMoreCallback);
            this.tvRetry.setOnClickListener(this.mRetryCallback);
            this.tvGiveGoods.setOnClickListener(this.mCallbackThree);
        }
        if ((dirtyFlags & 0x11200L) != 0) {
            SmartRefreshBinder.autoRefreshIf(this.mRefreshLayout, showErrorValue);
        }
        if ((dirtyFlags & 0x11010L) != 0) {
            this.mContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x11020L) != 0) {
            RecyclerViewBinder.resetAdapter(this.recyclerView, footerValue);
        }
        if ((dirtyFlags & 0x13002L) != 0) {
            // With no model the list is null; the adapter comes from setAdapter and may also be
            // null.
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, libraryListValue, false, false);
        }
        if ((dirtyFlags & 0x11080L) != 0) {
            // In a pass where both are dirty, each tab row is filled before its listener is
            // attached: tabClassify gets the selectedTab listener and tabLevel the lastTab
            // listener.
            TabLayoutBinder.setClassifyTabs(this.tabClassify, classifiesData);
        }
        if ((dirtyFlags & 0x11004L) != 0) {
            TabLayoutBinder.setTabListener(this.tabClassify, selectedTab);
        }
        if ((dirtyFlags & 0x11400L) != 0) {
            TabLayoutBinder.setLevelTabs(this.tabLevel, levelsData);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            TabLayoutBinder.setTabListener(this.tabLevel, lastTabSelected);
        }
        if ((dirtyFlags & 0x11008L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }

        // A stub proxy has a binding only after its layout has been inflated; once it has one,
        // that child binding runs right after this binding's own views are written.
        if (this.vs_error_or_no_data_container.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.vs_error_or_no_data_container.getBinding());
        }
        if (this.vs_no_content_container.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.vs_no_content_container.getBinding());
        }
    }

    // Pull-to-refresh callback (source id 1)
    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // The listener is read at event time, so a refresh that fires before setListener, or after
        // the listener is set to null, does nothing.
        MallNumberFragment.ActionHandler listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {
            listener.onRefresh();
        }
    }

    // Load-more callback (source id 2)
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // Same rule as for refresh: with no listener set, a load-more event is dropped.
        MallNumberFragment.ActionHandler listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {
            listener.onLoadMore();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 3 comes from tvGiveGoods (give) and id 4 from tvRetry (buy). Other source ids do nothing.
        switch (sourceId) {
            case 3: {
                MallNumberFragment.ActionHandler listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener != null);
                if (listenerJavaLangObjectNull) {
                    listener.onGiveGoods();
                }
                break;
            }
            case 4: {
                MallNumberFragment.ActionHandler listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener != null);
                if (listenerJavaLangObjectNull) {
                    listener.onBuyClick();
                }
                break;
            }
        }
    }

    public void onClickView(View onClickView) {
    }
}
