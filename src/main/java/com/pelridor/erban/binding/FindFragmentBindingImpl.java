/*
 * Connects a find-page layout to a FindViewModel, a HomeFindHandler and two list adapters through
 * Android data binding. Setters and observed LiveData or ObservableField changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, reads the view model only for the groups whose mask matches, and pushes the results into
 * the views. Click and refresh-layout events come back through numbered listener objects. Their
 * source id picks the action in the _internalCallback methods, which read the handler at the
 * moment of the event. Listeners are attached only on a full rebind, which the constructor
 * triggers through invalidateAll.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

/**
 * Binds the find page: it pushes FindViewModel state into the views and sends view clicks and
 * refresh-layout events to the HomeFindHandler. The ClickListener, LoadMoreListener and
 * RefreshListener interfaces are the entry points for those events.
 */
public class FindFragmentBindingImpl extends FindFragmentBinding implements com.pelridor.erban.generated.callback.ClickHandler.ClickListener, com.pelridor.erban.generated.callback.LoadMoreHandler.LoadMoreListener, com.pelridor.erban.generated.callback.RefreshHandler.RefreshListener {
    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Views listed here are found by id, not by a
     * binding tag, and fill slots 21 through 35; the lower slots hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.scroll_view, 21);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.mv_user_list, 22);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.iv_pk_avatar1, 23);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.view_pk_username1, 24);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.iv_pk_avatar2, 25);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.view_pk_username2, 26);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.seekBar_pk, 27);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.cpZxPkBanner, 28);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.roomBestBanner, 29);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.iv_back, 30);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.tv_more, 31);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.iv_more, 32);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.view_more_g, 33);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.loading_progress, 34);
        FindFragmentBindingImpl.sViewsWithIds.put(R.id.vs_error_or_no_data_container, 35);
    }
    
    // dirty flags, all set until the first full rebind
    private long mDirtyFlags = -1L;
    /**
     * Views that take part in binding but are not exposed as fields by the superclass, so this
     * class keeps its own references to attach listeners and tags.
     */
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.LinearLayout countryLayout;
    private final android.widget.LinearLayout firstActionLayout;
    private final android.widget.LinearLayout secondActionLayout;
    private final android.widget.LinearLayout thirdActionLayout;
    private final android.widget.LinearLayout fourthActionLayout;
    private final ConstraintLayout constraintRootLayout;
    /**
     * The listener fields are created once in the constructor and reused on every full rebind, so
     * re-attaching them never allocates new objects.
     */
    @NonNull
    private final android.view.View.OnClickListener clickCallback10;
    @NonNull
    private final android.view.View.OnClickListener clickCallback6;
    @NonNull
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshCallback2;
    @NonNull
    private final android.view.View.OnClickListener countryClickCallback;
    @NonNull
    private final android.view.View.OnClickListener clickCallback7;
    @NonNull
    private final android.view.View.OnClickListener clickCallback3;
    @NonNull
    private final android.view.View.OnClickListener clickCallback12;
    @NonNull
    private final android.view.View.OnClickListener clickCallback8;
    @NonNull
    private final android.view.View.OnClickListener clickCallback4;
    @NonNull
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener loadMoreCallback1;
    @NonNull
    private final android.view.View.OnClickListener clickCallback9;
    @NonNull
    private final android.view.View.OnClickListener clickCallback5;
    
    /**
     * mapBindings walks the root's view tree and fills a 36-slot array, indices 0 to 35, using the
     * layout's binding tags and sViewsWithIds. The private constructor then casts each slot to its
     * view type.
     */
    public FindFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    
    /**
     * The 9 passed to the superclass is the number of observed local fields. It matches cases 0
     * through 8 of onFieldChange and the registration slots used in executeBindings.
     */
    private FindFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (com.gongwen.marqueen.MarqueeView) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (com.vellador.xxm.utils.CustomRoundAngleImageView) bindings[13]
                , (android.widget.ImageView) bindings[32]
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[23]
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[34]
                , (com.gongwen.marqueen.MarqueeView) bindings[22]
                , (com.gongwen.marqueen.MarqueeView) bindings[29]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[21]
                , (com.vellador.xxm.ui.widget.SeekBarCustom) bindings[27]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[31]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[35])
        );
        // Clears the binding tags that mapBindings used to locate each view, so a later lookup
        // does not mistake them for unbound markers.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.imageCenter.setTag(null);
        this.imageRounded.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        // Slot 0 is the layout root; slots 3 to 7 and 12 are the clickable containers that get
        // listeners during the first full rebind.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        rootFrame.setTag(null);
        this.countryLayout = (android.widget.LinearLayout) bindings[12];
        countryLayout.setTag(null);
        this.firstActionLayout = (android.widget.LinearLayout) bindings[3];
        firstActionLayout.setTag(null);
        this.secondActionLayout = (android.widget.LinearLayout) bindings[4];
        secondActionLayout.setTag(null);
        this.thirdActionLayout = (android.widget.LinearLayout) bindings[5];
        thirdActionLayout.setTag(null);
        this.fourthActionLayout = (android.widget.LinearLayout) bindings[6];
        fourthActionLayout.setTag(null);
        this.constraintRootLayout = (ConstraintLayout) bindings[7];
        constraintRootLayout.setTag(null);
        this.recyclerFirst.setTag(null);
        this.recyclerSecond.setTag(null);
        this.recyclerThird.setTag(null);
        this.refreshLayout.setTag(null);
        this.textFirst.setTag(null);
        this.layoutFourth.setTag(null);
        this.layoutFifth.setTag(null);
        // Lets the stub's binding, once the stub is inflated, be linked back to this binding;
        // executeBindings then forwards its pass to it.
        this.stubContainer.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickCallback10 = new com.pelridor.erban.generated.callback.ClickHandler(this, 10);
        // The number given to each handler is the sourceId it reports back; for click handlers it
        // selects the case in _internalCallbackOnClick. Ids 3 to 12 are clicks, 1 and 2 belong to
        // the refresh layout.
        clickCallback6 = new com.pelridor.erban.generated.callback.ClickHandler(this, 6);
        // Holds id 2 and is attached through setRefreshListener in executeBindings;
        // loadMoreCallback1 holds id 1 and is attached through setLoadMoreListener.
        refreshCallback2 = new com.pelridor.erban.generated.callback.LoadMoreHandler(this, 2);
        countryClickCallback = new com.pelridor.erban.generated.callback.ClickHandler(this, 11);
        clickCallback7 = new com.pelridor.erban.generated.callback.ClickHandler(this, 7);
        clickCallback3 = new com.pelridor.erban.generated.callback.ClickHandler(this, 3);
        clickCallback12 = new com.pelridor.erban.generated.callback.ClickHandler(this, 12);
        clickCallback8 = new com.pelridor.erban.generated.callback.ClickHandler(this, 8);
        clickCallback4 = new com.pelridor.erban.generated.callback.ClickHandler(this, 4);
        loadMoreCallback1 = new com.pelridor.erban.generated.callback.RefreshHandler(this, 1);
        clickCallback9 = new com.pelridor.erban.generated.callback.ClickHandler(this, 9);
        clickCallback5 = new com.pelridor.erban.generated.callback.ClickHandler(this, 5);
        // Marks everything dirty before any view model is set, so the first pass attaches
        // listeners and writes default values to the views.
        invalidateAll();
    }
    
    /**
     * Replaces the whole flag word with 0x8000 instead of OR-ing, which also wipes the initial -1.
     * Every mask tested in executeBindings contains 0x8000, so one pass refreshes every group and
     * attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }
    
    /**
     * True while any bit is set, including the 0x4000 handler bit that no block in executeBindings
     * acts on; the flag only clears once a pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Dispatches by variable id. For example, id 32 goes to setViewModel and id 5 to setPresenter.
     * An unknown id returns false so the caller can tell the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setOfficialAdapter((com.lannolio.live.ui.page.home.find.adapter.OfficialActivityAdapter) variable);
        }
        else if (32 == variableId) {
            setViewModel((com.lannolio.live.home.viewmodel.FindViewModel) variable);
        }
        else if (31 == variableId) {
            setMoreView((android.view.View) variable);
        }
        else if (8 == variableId) {
            setActivityAdapter((com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter) variable);
        }
        else if (21 == variableId) {
            setUserAdapter((com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter) variable);
        }
        else if (5 == variableId) {
            setPresenter((com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    /**
     * Stores the FindViewModel into the field named presenter. Bit 0x400 is in every read mask, so
     * the next pass re-reads and re-registers all nine observables against the new model.
     */
    public void setViewModel(@Nullable com.lannolio.live.home.viewmodel.FindViewModel ViewModel) {
        this.presenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears only in the 0x9401 mask, so only the first RecyclerView's adapter binding
     * is redone.
     */
    public void setActivityAdapter(@Nullable com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter ActivityAdapter) {
        this.listAdapter = ActivityAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears only in the 0xa480 mask, so only the third RecyclerView's adapter binding
     * is redone.
     */
    public void setUserAdapter(@Nullable com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter UserAdapter) {
        this.bannerAdapter = UserAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Stores the HomeFindHandler into the field named viewModel. Bit 0x4000 is in no mask of
     * executeBindings, because the callbacks read this field when an event fires, so a new handler
     * works without touching the views.
     */
    public void setPresenter(@Nullable com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Accepted by setVariable, which returns true for its id, but it keeps nothing and sets no
     * dirty bit.
     */
    public void setOfficialAdapter(@Nullable com.lannolio.live.ui.page.home.find.adapter.OfficialActivityAdapter OfficialAdapter) {
    }
    /**
     * Same as setOfficialAdapter: setVariable reports id 31 as set, yet nothing is stored or
     * rebound.
     */
    public void setMoreView(@Nullable android.view.View MoreView) {
    }
    
    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
     * executeBindings. For example, slot 4 is showLoading and leads to onChangeViewModelLoading.
     * Returning true tells the library a bit was set and a rebind is needed; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountries((androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.home.CountryInfo>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCountryInfo((androidx.lifecycle.MutableLiveData<com.vellador.xxm.model.CountryInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelActivities((androidx.lifecycle.MutableLiveData<java.util.List<com.lannolio.live.ui.page.home.find.bean.ActivityDetail>>) object, fieldId);
            case 8 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change of the whole value; any other property id is ignored and
     * returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeViewModelCountries(androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.home.CountryInfo>> ViewModelCountries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Title changes set 0x2, which only the 0x8402 masks test, so only imageRight is reloaded.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Selected-country changes set 0x4, which drives both the flag image and the country name
     * text.
     */
    private boolean onChangeViewModelCountryInfo(androidx.lifecycle.MutableLiveData<com.vellador.xxm.model.CountryInfo> ViewModelCountryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * showRefresh changes set 0x8, which re-applies the item animator setting on two
     * RecyclerViews.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * showLoading changes set 0x10, which only affects the visibility of layoutThird.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * subtitleText changes set 0x20, which only reloads imageCenter.
     */
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * showEmpty changes set 0x40, which only re-runs finishLoadMore on the refresh layout.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * pkRooms changes set 0x80, which rebinds the third RecyclerView's list.
     */
    private boolean onChangeViewModelActivities(androidx.lifecycle.MutableLiveData<java.util.List<com.lannolio.live.ui.page.home.find.bean.ActivityDetail>> ViewModelActivities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * hintText changes set 0x100, which only reloads imageLeft.
     */
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Runs the pending work in two phases: read the dirty observables into locals, then apply them
     * to views. Both phases use the same masks, so a view is only written when its value was just
     * read.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a setter running mid-pass cannot mix two
        // objects within one pass.
        com.lannolio.live.home.viewmodel.FindViewModel viewModel = presenter;
        com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter listAdapter = this.listAdapter;
        com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter bannerAdapter = this.bannerAdapter;
        // These defaults reach the views when the view model or an observable is null. For
        // example, a null showLoading gives GONE and a null list is passed as null.
        java.lang.String viewModelDescriptionGet = null;
        java.util.List<com.zalbevia.home.CountryInfo> viewModelCountriesGetValue = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String countryCode = null;
        java.lang.String countryCountry = null;
        boolean viewModelVisibleGetValue = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubtitleGet = null;
        boolean viewModelEnabledGetValue = false;
        java.util.List<com.lannolio.live.ui.page.home.find.bean.ActivityDetail> viewModelActivitiesGetValue = null;
    
        // 0xb5ff is the union of every read mask: the nine observable bits 0x1 to 0x100, plus the
        // view model, the two adapters and the full-rebind bit. A pass triggered only by the
        // handler bit 0x4000 skips all reads.
        if ((dirtyFlags & 0xb5ffL) != 0) {
    
            // 0x9401 combines full rebind 0x8000, list adapter 0x1000, view model 0x400 and
            // countries 0x1. Any of them forces the countries list and its adapter to be bound
            // again.
            if ((dirtyFlags & 0x9401L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<com.zalbevia.home.CountryInfo>> viewModelCountries = null;
                if (viewModel != null) {
                    // read viewModel.countries
                    viewModelCountries = viewModel.countries;
                }
                // Registers slot 0 on the current countries LiveData so that later changes return
                // through onFieldChange. With a null model, null is passed and the earlier
                // subscription is dropped.
                updateLiveDataRegistration(0, viewModelCountries);
                if (viewModelCountries != null) {
                    // read viewModel.countries.getValue()
                    viewModelCountriesGetValue = viewModelCountries.getValue();
                }
            }
            // 0x8402 covers the title plus the view-model and full-rebind bits; slot 1 is an
            // ObservableField, so updateRegistration is used rather than the LiveData form.
            if ((dirtyFlags & 0x8402L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x8404 covers the selected country. Both its code and its name are derived here, so
            // the flag and the text always change together.
            if ((dirtyFlags & 0x8404L) != 0) {
                androidx.lifecycle.LiveData<com.vellador.xxm.model.CountryInfo> viewModelCountryInfo = null;
                com.vellador.xxm.model.CountryInfo viewModelCountryInfoGetValue = null;
                if (viewModel != null) {
                    // read viewModel.selectedCountry
                    viewModelCountryInfo = viewModel.selectedCountry;
                }
                updateLiveDataRegistration(2, viewModelCountryInfo);
                if (viewModelCountryInfo != null) {
                    // read viewModel.selectedCountry.getValue()
                    viewModelCountryInfoGetValue = viewModelCountryInfo.getValue();
                }
                // With no selected country, the code and name stay null and are still written to
                // the views, which clears the old flag and text.
                if (viewModelCountryInfoGetValue != null) {
                    // read viewModel.selectedCountry.getValue().getCountryCode()
                    countryCode = viewModelCountryInfoGetValue.getCountryCode();
                    // read viewModel.selectedCountry.getValue().getCountry()
                    countryCountry = viewModelCountryInfoGetValue.getCountry();
                }
            }
            // safeUnbox turns a null Boolean into false, so a missing or unset showRefresh is
            // treated as false.
            if ((dirtyFlags & 0x8408L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.showRefresh
                    viewModelVisible = viewModel.showRefresh;
                }
                updateLiveDataRegistration(3, viewModelVisible);
                viewModelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
            // 0x8410 covers showLoading; the result is a visibility constant rather than a
            // boolean.
            if ((dirtyFlags & 0x8410L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelLoading = viewModel.showLoading;
                }
                updateLiveDataRegistration(4, viewModelLoading);
                // A null LiveData or a null value both give false here, so the view is hidden
                // until loading is explicitly true.
                boolean viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x8410L) != 0) {
                    if (viewModelLoadingGetValue) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.showLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x8420 covers subtitleText on slot 5, an ObservableField registered with
            // updateRegistration.
            if ((dirtyFlags & 0x8420L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitle = viewModel.subtitleText;
                }
                updateRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitleText.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // 0x8440 covers showEmpty on slot 6; the unboxed value is passed to finishLoadMore.
            if ((dirtyFlags & 0x8440L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.showEmpty
                    viewModelEnabled = viewModel.showEmpty;
                }
                updateLiveDataRegistration(6, viewModelEnabled);
                viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            // 0xa480 combines full rebind, banner adapter 0x2000, view model 0x400 and pkRooms
            // 0x80. It also runs when only the adapter changed, so the new adapter receives the
            // current list.
            if ((dirtyFlags & 0xa480L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<com.lannolio.live.ui.page.home.find.bean.ActivityDetail>> viewModelActivities = null;
                if (viewModel != null) {
                    // read viewModel.pkRooms
                    viewModelActivities = viewModel.pkRooms;
                }
                updateLiveDataRegistration(7, viewModelActivities);
                if (viewModelActivities != null) {
                    // read viewModel.pkRooms.getValue()
                    viewModelActivitiesGetValue = viewModelActivities.getValue();
                }
            }
            // 0x8500 covers hintText on slot 8, the last observed slot, matching the count of 9
            // given to the superclass.
            if ((dirtyFlags & 0x8500L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelDescription = viewModel.hintText;
                }
                updateRegistration(8, viewModelDescription);
                if (viewModelDescription != null) {
                    // read viewModel.hintText.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
        }
        // From here on, values read above are pushed to the views, each guarded by the same mask
        // that produced it.
        if ((dirtyFlags & 0x8500L) != 0) {
                // The three image views share one loader, each fed by a different string:
                // hintText, title and subtitleText.
                com.lannolio.live.binding.ImageBindingKt.loadUnlessEmpty(this.imageLeft, viewModelDescriptionGet, true, 0, true);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
                com.lannolio.live.binding.ImageBindingKt.loadUnlessEmpty(this.imageRight, viewModelTitleGet, true, 0, true);
        }
        if ((dirtyFlags & 0x8420L) != 0) {
                com.lannolio.live.binding.ImageBindingKt.loadUnlessEmpty(this.imageCenter, viewModelSubtitleGet, true, 0, true);
        }
        // The flag and the name come from the same CountryInfo value read in the 0x8404 block.
        if ((dirtyFlags & 0x8404L) != 0) {
                com.lannolio.live.binding.ImageBindingKt.loadCountryFlag(this.imageRounded, countryCode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, countryCountry);
        }
        // Listeners are attached only on a full rebind, because the listener objects never change
        // and the handler is read when the event fires.
        if ((dirtyFlags & 0x8000L) != 0) {
                this.layoutFirst.setOnClickListener(clickCallback8);
                this.layoutSecond.setOnClickListener(clickCallback9);
                this.countryLayout.setOnClickListener(countryClickCallback);
                this.firstActionLayout.setOnClickListener(clickCallback3);
                this.secondActionLayout.setOnClickListener(clickCallback4);
                this.thirdActionLayout.setOnClickListener(clickCallback5);
                this.fourthActionLayout.setOnClickListener(clickCallback6);
                this.constraintRootLayout.setOnClickListener(clickCallback7);
                // Both refresh-layout listeners go through a helper object rather than being set
                // directly on the layout.
                com.lannolio.live.binding.SmartRefreshBinder.setLoadMoreListener(this.refreshLayout, loadMoreCallback1);
                com.lannolio.live.binding.SmartRefreshBinder.setRefreshListener(this.refreshLayout, refreshCallback2);
                this.layoutFourth.setOnClickListener(clickCallback12);
                this.layoutFifth.setOnClickListener(clickCallback10);
        }
        // Only the loading state decides layoutThird's visibility; no other block writes it.
        if ((dirtyFlags & 0x8410L) != 0) {
                this.layoutThird.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // The adapter and the countries list are passed together, so a change to either rebinds
        // the first RecyclerView.
        if ((dirtyFlags & 0x9401L) != 0) {
                com.lannolio.live.binding.RecyclerViewBinder.bindAdapter(this.recyclerFirst, listAdapter, viewModelCountriesGetValue, false, false);
        }
        // The same showRefresh value sets the item animator on both the second and third
        // RecyclerViews.
        if ((dirtyFlags & 0x8408L) != 0) {
                com.lannolio.live.binding.RecyclerViewBinder.configureItemAnimator(this.recyclerSecond, viewModelVisibleGetValue);
                com.lannolio.live.binding.RecyclerViewBinder.configureItemAnimator(this.recyclerThird, viewModelVisibleGetValue);
        }
        // The third RecyclerView takes the banner adapter with the pkRooms list; its animator is
        // set separately under 0x8408.
        if ((dirtyFlags & 0xa480L) != 0) {
                com.lannolio.live.binding.RecyclerViewBinder.bindAdapter(this.recyclerThird, bannerAdapter, viewModelActivitiesGetValue, false, false);
        }
        // Passes the showEmpty value to the refresh layout's finishLoadMore helper.
        if ((dirtyFlags & 0x8440L) != 0) {
                com.lannolio.live.binding.SmartRefreshBinder.finishLoadMore(this.refreshLayout, viewModelEnabledGetValue);
        }
        // The stub has a binding only after it has been inflated; until then there is nothing to
        // forward.
        if (this.stubContainer.getBinding() != null) {
                executeBindingsOn(stubContainer.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to a click handler in the constructor; an id with no case
        // does nothing. The handler is copied to a local first, so a concurrent setPresenter
        // cannot turn it null between the check and the call.
        switch(sourceId) {
            // Id 3 belongs to firstActionLayout; with no handler set, the click is ignored.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openWorldRank();
                }
                break;
            }
            // Id 4 belongs to secondActionLayout.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openCpRank();
                }
                break;
            }
            // Id 5 belongs to thirdActionLayout.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openHawaActivity();
                }
                break;
            }
            // Id 6 belongs to fourthActionLayout.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openHawaTop();
                }
                break;
            }
            // Id 7 belongs to constraintRootLayout.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openRoomPk();
                }
                break;
            }
            // Id 8 belongs to layoutFirst.
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openCreatorRoom();
                }
                break;
            }
            // Id 9 belongs to layoutSecond.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openReceiverRoom();
                }
                break;
            }
            // Id 10 belongs to layoutFifth.
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openCountryList();
                }
                break;
            }
            // Id 11 belongs to countryLayout, the only click that needs data from the view model
            // as well as the handler.
            case 11: {
                // localize variables for thread safety
                // presenter
                com.lannolio.live.home.viewmodel.FindViewModel presenter = this.presenter;
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // presenter.selectedCountry
                androidx.lifecycle.LiveData<com.vellador.xxm.model.CountryInfo> presenterCountryInfo = null;
                // presenter.selectedCountry.getValue()
                com.vellador.xxm.model.CountryInfo presenterCountryInfoGetValue = null;
    
    
                // The click passes the selected country's code only when the handler, the view
                // model, its selectedCountry LiveData and that LiveData's value are all non-null;
                // otherwise it does nothing.
                if ((viewModel) != (null) && (presenter) != (null)) {
                    presenterCountryInfo = presenter.selectedCountry;
                    if ((presenterCountryInfo) != (null)) {
                        presenterCountryInfoGetValue = presenterCountryInfo.getValue();
                        if ((presenterCountryInfoGetValue) != (null)) {
                            viewModel.openRankByCountry(presenterCountryInfoGetValue.getCountryCode());
                        }
                    }
                }
                break;
            }
            // Id 12 belongs to layoutFourth.
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
    
    
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
    
    
                    viewModel.openRoomActivity();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not consulted, since one callback of this kind exists; without a handler set,
     * the event is dropped.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
    
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
    
    
            // This callback's action is the handler's nextPage method.
            viewModel.nextPage();
        }
    }
    /**
     * sourceId is ignored here too; the handler is read once into a local before the null check.
     */
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lannolio.live.home.find.HomeFindFragment.HomeFindHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
    
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
    
    
            // This callback's action is the handler's resetPage method.
            viewModel.resetPage();
        }
    }

}
