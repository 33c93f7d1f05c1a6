/*
 * Binds a list screen of BanMicBean rows: a back ImageView, a SmartRefreshLayout around a
 * RecyclerView, and a ViewStub for an error or empty view. Setters and LiveData change callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes those bits,
 * reads the five LiveData of BanMicListViewModel, keeps observers on them and pushes their values
 * to the refresh layout and the list. Click, refresh and load-more events return through the three
 * handler objects into the _internalCallback methods. Those methods forward each event to the
 * listener when one is set.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.ui.page.room.banmiclist.BanMicAdapter;
import com.lannolio.live.ui.page.room.banmiclist.BanMicBean;
import com.lannolio.live.ui.page.room.banmiclist.BanMicListActivity;
import com.lannolio.live.ui.page.room.banmiclist.BanMicListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;

import java.util.List;

public class BanMicListBindingImpl extends BanMicListBinding implements com.pelridor.erban.generated.callback.ClickHandler.ClickListener, com.pelridor.erban.generated.callback.RefreshHandler.RefreshListener, com.pelridor.erban.generated.callback.LoadMoreHandler.LoadMoreListener {

    /**
     * There are no included layouts. sViewsWithIds maps view ids to slots 4 to 7 of the bindings
     * array, for views that are found by id rather than by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final SmartRefreshLayout mRefreshLayout;

    /**
     * Bit map: 0x1 endState, 0x2 loadingState, 0x4 errorState, 0x8 refreshState, 0x10 micList,
     * 0x20 viewModel, 0x40 adapter, 0x80 listener, 0x100 full rebind. Every read and write holds
     * the lock on this. The field starts at -1, but the constructor's invalidateAll replaces that
     * with 0x100.
     */
    private long mDirtyFlags = -1L;


    private final ConstraintLayout mRootLayout;



    private final View.OnClickListener mClickCallback;

    /**
     * mRefreshCallback holds a LoadMoreHandler with source id 2, and executeBindings attaches it
     * as the load-more listener. mLoadCallback holds a RefreshHandler with id 3 and is attached as
     * the refresh listener.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mRefreshCallback;

    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mLoadCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_footprint, 4);
        sViewsWithIds.put(R.id.tv_footprint_title, 5);
        sViewsWithIds.put(R.id.loading_progress, 6);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 7);
    }

    public BanMicListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views into one array, indices 0 to 7. Indices 0 to 3 come from
        // tagged views and 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BanMicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one slot for each LiveData handled in onFieldChange. The
        // casts rely on the layout placing each view at exactly these indices.
        super(bindingComponent, root, 5, (ImageView) bindings[1], (ProgressBar) bindings[6], (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], new ViewStubProxy((ViewStub) bindings[7]));
        // Clears the tags that mapBindings used to locate these views.
        super.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (SmartRefreshLayout) bindings[2];
        this.mRefreshLayout.setTag(null);
        super.recyclerView.setTag(null);
        // Links the stub's binding, once the stub is inflated, to this binding so that
        // executeBindings can run it.
        super.emptyContainer.setContainingBinding(this);
        setRootTag(root);
        // Ids 1 to 3 come back as sourceId in the callbacks, which ignore them.
        this.mClickCallback = new com.pelridor.erban.generated.callback.ClickHandler(this, 1);
        this.mRefreshCallback = new com.pelridor.erban.generated.callback.LoadMoreHandler(this, 2);
        this.mLoadCallback = new com.pelridor.erban.generated.callback.RefreshHandler(this, 3);
        // Must run after the handlers are created, because the first executeBindings takes the
        // 0x100 branch and attaches them to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is still set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x100. Every mask in
            // executeBindings includes 0x100, so the next pass runs every block.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32, 1 and 5 route to the three setters. Any other id changes nothing and returns
        // false.
        if (32 == variableId) {
            setViewModel((BanMicListViewModel) variable);
        } else if (1 == variableId) {
            setHandler((BanMicAdapter) variable);
        } else if (5 == variableId) {
            setListener((BanMicListActivity.BanMicListHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BanMicListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every LiveData mask, so a new model makes the next pass reread and
            // re-register all five LiveData. notifyPropertyChanged uses the same id 32 that
            // setVariable matches.
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }




    public void setHandler(BanMicAdapter Handler) {
        this.adapter = Handler;
        synchronized (this) {
            // 0x40 appears only in mask 0x170, so a new adapter rebinds the list and nothing else.
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setListener(BanMicListActivity.BanMicListHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x80 is in no mask used by executeBindings, because 0x17f leaves it out. A new
            // listener therefore updates no view; the callbacks read this.listener at the moment
            // they fire.
            this.mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes
        // ViewDataBinding schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelError((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelBanMics((MutableLiveData<List<BanMicBean>>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is registered with viewModel.endState, so this sets 0x1, the bit that gates endState.
     * Only fieldId 0, the whole-value change that LiveData reports, marks the flag dirty. Any
     * other fieldId is ignored.
     */
    private boolean onChangeViewModelEmpty(MutableLiveData<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 carries loadingState and sets 0x2.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries errorState and sets 0x4.
     */
    private boolean onChangeViewModelError(MutableLiveData<Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 carries refreshState and sets 0x8.
     */
    private boolean onChangeViewModelRefreshing(MutableLiveData<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 carries viewModel.micList and sets 0x10.
     */
    private boolean onChangeViewModelBanMics(MutableLiveData<List<BanMicBean>> ViewModelBanMics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // update then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the fields once, so the whole pass uses one model and one adapter even if a setter
        // runs meanwhile.
        BanMicListViewModel viewModel = this.viewModel;
        BanMicAdapter handler = this.adapter;

        Boolean endStateGetValue = null;
        Boolean loadingStateGetValue = null;
        List<BanMicBean> banMicsGetValue = null;
        Boolean errorStateGetValue = null;
        Boolean refreshStateGetValue = null;
        LiveData<Boolean> endState = null;
        LiveData<Boolean> loadingState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEndStateGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoadingStateGetValue = false;
        LiveData<Boolean> errorState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxErrorStateGetValue = false;
        LiveData<List<BanMicBean>> banMics = null;
        LiveData<Boolean> refreshState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRefreshStateGetValue = false;
        // 0x17f covers every bit except 0x80, so a listener-only change skips all reads.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x121 is full rebind, new model or endState changed. Example: a change only to
            // endState gives flags 0x1, so only this block and the finishRefresh call that uses
            // endState run.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endState

                        endState = viewModel.endState;
                    }
                    // Replaces whatever observer slot 0 held. When viewModel is null, endState
                    // stays null and the slot is left unobserved.
                    updateLiveDataRegistration(0, endState);


                    if (endState != null) {
                        // read viewModel.endState.getValue()
                        endStateGetValue = endState.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value reads as false.
                    androidxDatabindingViewDataBindingSafeUnboxEndStateGetValue = ViewDataBinding.safeUnbox(endStateGetValue);
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState

                        loadingState = viewModel.loadingState;
                    }
                    updateLiveDataRegistration(1, loadingState);


                    if (loadingState != null) {
                        // read viewModel.loadingState.getValue()
                        loadingStateGetValue = loadingState.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxLoadingStateGetValue = ViewDataBinding.safeUnbox(loadingStateGetValue);
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorState

                        errorState = viewModel.errorState;
                    }
                    updateLiveDataRegistration(2, errorState);


                    if (errorState != null) {
                        // read viewModel.errorState.getValue()
                        errorStateGetValue = errorState.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxErrorStateGetValue = ViewDataBinding.safeUnbox(errorStateGetValue);
            }
            // Mask 0x170 includes the adapter bit, so swapping the adapter rereads the list too.
            // The list value is not unboxed and may stay null.
            if ((dirtyFlags & 0x170L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.micList

                        banMics = viewModel.micList;
                    }
                    updateLiveDataRegistration(4, banMics);



                    if (banMics != null) {
                        // read viewModel.micList.getValue()
                        banMicsGetValue = banMics.getValue();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshState

                        refreshState = viewModel.refreshState;
                    }
                    updateLiveDataRegistration(3, refreshState);


                    if (refreshState != null) {
                        // read viewModel.refreshState.getValue()
                        refreshStateGetValue = refreshState.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxRefreshStateGetValue = ViewDataBinding.safeUnbox(refreshStateGetValue);
            }
        }

        // Runs only after invalidateAll, so the listeners are attached once rather than on every
        // data change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.imageView.setOnClickListener(this.mClickCallback);
            SmartRefreshBinder.setLoadMoreListener(this.mRefreshLayout, this.mRefreshCallback);
            SmartRefreshBinder.setRefreshListener(this.mRefreshLayout, this.mLoadCallback);
        }

        if ((dirtyFlags & 0x128L) != 0) {

            // refreshState's value drives finishLoadMore.
            SmartRefreshBinder.finishLoadMore(this.mRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxRefreshStateGetValue);
        }

        if ((dirtyFlags & 0x121L) != 0) {

            // endState and loadingState both feed finishRefresh. When both are dirty, the
            // loadingState call comes second and has the last say.
            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxEndStateGetValue);
        }

        if ((dirtyFlags & 0x122L) != 0) {

            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxLoadingStateGetValue);
        }

        if ((dirtyFlags & 0x124L) != 0) {

            // errorState's value is what enables or disables refresh.
            SmartRefreshBinder.setRefreshEnabled(this.mRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxErrorStateGetValue);
        }

        if ((dirtyFlags & 0x170L) != 0) {




            // handler and banMicsGetValue are passed even when null, which happens when no adapter
            // or model has been set.
            RecyclerViewBinder.bindAdapter(this.recyclerView, handler, banMicsGetValue, false, false);
        }
        // The stub has a binding only after it is inflated. Its pending bindings then run in the
        // same pass as this one.
        if (this.emptyContainer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.emptyContainer.getBinding());
        }
    }





    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final BanMicListActivity.BanMicListHandler listener = this.listener;


        boolean listenerJavaLangObjectNull = false;




        // The listener is copied into a local first, so the null check and the call use the same
        // reference. sourceId and the View argument are unused.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onBack();
        }
    }
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        final BanMicListActivity.BanMicListHandler listener = this.listener;


        boolean listenerJavaLangObjectNull = false;




        // Same pattern as the click callback: forwards to onLoadMore only when a listener is set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onLoadMore();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        final BanMicListActivity.BanMicListHandler listener = this.listener;


        boolean listenerJavaLangObjectNull = false;




        // Same pattern again: forwards to onRefresh only when a listener is set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onRefresh();
        }
    }
}
