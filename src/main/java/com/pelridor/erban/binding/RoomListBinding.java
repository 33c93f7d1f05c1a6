/*
 * Binds a country room list: a refresh layout, a recycler view, a country label, an empty-state
 * image and an error stub, all driven by a view model's LiveData and ObservableField values.
 * Setters and observer callbacks each OR one bit into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the flags, then re-reads only the view-model fields whose
 * masks match and re-registers observers for them. It then pushes those values into the views.
 * Refresh, load-more and empty-image click events come back through three generated handlers into
 * the _internalCallback methods, which forward them to the listener held in mItemCallback.
 */
package com.pelridor.erban.binding;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class RoomListBinding extends AbstractEmptyListBinding implements com.pelridor.erban.generated.callback.RefreshHandler.RefreshListener, com.pelridor.erban.generated.callback.LoadMoreHandler.LoadMoreListener, com.pelridor.erban.generated.callback.ClickHandler.ClickListener {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

	private static final android.util.SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new android.util.SparseIntArray();
		// Only slots 5 and 6 are found by view id. Slots 0 to 4 come from layout tags, which the
		// setTag(null) calls in the constructor clear.
		sViewsWithIds.put(R.id.loading_progress, 5);
		sViewsWithIds.put(R.id.vs_error_or_no_data_container, 6);
	}

	private final android.widget.TextView countryText;

	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

	/**
	 * Holds the RefreshHandler built with source id 2, which executeBindings attaches through
	 * SmartRefreshBinder.setLoadMoreListener. The field below holds the LoadMoreHandler and goes
	 * to setRefreshListener.
	 */
	private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener refreshListener;

	private final com.scwang.smartrefresh.layout.listener.OnRefreshListener loadMoreListener;

	private final android.view.View.OnClickListener clickListener;

	public RoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
	}

	public void setViewModel(com.lannolio.live.home.viewmodel.HomeViewModel ViewModel) {
		// Bit 0x100 appears in every field mask in executeBindings. A new view model therefore
		// re-reads all eight observed fields and moves every observer registration over to it.
		mItemViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	private RoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
		// 8 is the number of observed local fields, ids 0 to 7. It matches the cases of
		// onFieldChange and the registration calls in executeBindings.
		super(bindingComponent, root, 8
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ProgressBar) bindings[5]
			, (androidx.recyclerview.widget.RecyclerView) bindings[4]
			, new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
			);
		this.imageEmpty.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.countryText = (android.widget.TextView) bindings[2];
		this.countryText.setTag(null);
		this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3];
		this.refreshLayout.setTag(null);
		this.recyclerList.setTag(null);
		this.stubEmpty.setContainingBinding(this);
		setRootTag(root);
		// The three handlers are created once and are final. executeBindings attaches them to the
		// views only on a full invalidate, bit 0x1000.
		this.refreshListener = new com.pelridor.erban.generated.callback.RefreshHandler(this, 2);
		this.loadMoreListener = new com.pelridor.erban.generated.callback.LoadMoreHandler(this, 3);
		this.clickListener = new com.pelridor.erban.generated.callback.ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs. Bit 0x1000 is part of every mask in
				// executeBindings, so on its own it forces a full pass and makes any earlier bits
				// redundant.
				mDirtyFlags = 0x1000L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		// An unknown id returns false, telling the caller this layout declares no such variable.
		// Id 31 is accepted, but onClickView keeps nothing.
		boolean variableSet = true;
		if (32 == variableId) {
			setViewModel((com.lannolio.live.home.viewmodel.HomeViewModel) variable);
		}
		else if (13 == variableId) {
			setAdapter((com.lannolio.live.ui.page.home.adapter.FindListAdapter) variable);
		}
		else if (31 == variableId) {
			onClickView((android.view.View) variable);
		}
		else if (5 == variableId) {
			setListener((com.lannolio.live.home.fragment.CountryRoomListFragment.RoomListHandler) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each case number is the local field id given to updateLiveDataRegistration or
		// updateRegistration in executeBindings. Returning true makes the base class request a
		// rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 1 :
				return onChangeRooms((androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.home.HomeRoom>>) object, fieldId);
			case 2 :
				return onChangeMoreState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 3 :
				return onChangeCountry((androidx.databinding.ObservableField<com.vellador.xxm.model.CountryInfo>) object, fieldId);
			case 4 :
				return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 5 :
				return onChangeErrorState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 6 :
				return onChangeRefreshState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 7 :
				return onChangeFollowState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
		// LiveData changes arrive as BR._all. Any other field id returns false, so no bit is set
		// and no rebind is requested.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeRooms(androidx.lifecycle.MutableLiveData<java.util.List<com.zalbevia.home.HomeRoom>> rooms, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMoreState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCountry(androidx.databinding.ObservableField<com.vellador.xxm.model.CountryInfo> country, int fieldId) {
		// An ObservableField set() also reports BR._all. Bit 0x8 then re-reads only the country
		// text.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeErrorState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeRefreshState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFollowState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	public void setAdapter(com.lannolio.live.ui.page.home.adapter.FindListAdapter Adapter) {
		mItemAdapter = Adapter;
		synchronized(this) {
			// Bit 0x200 appears only in mask 0x1302 and the outer 0x13ff, so a new adapter rebinds
			// the room list and nothing else.
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	/**
	 * Bit 0x800 is in no branch mask. The event handlers read mItemCallback when an event fires, so
	 * a new listener takes effect without a rebind.
	 */
	public void setListener(com.lannolio.live.home.fragment.CountryRoomListFragment.RoomListHandler Listener) {
		mItemCallback = Listener;
		synchronized(this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The view model and adapter are read once, outside the lock. A setter that runs during
		// the pass takes effect on the next pass that its own bit triggers.
		com.lannolio.live.home.viewmodel.HomeViewModel viewModel = mItemViewModel;
		com.lannolio.live.ui.page.home.adapter.FindListAdapter adapter = mItemAdapter;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
		androidx.lifecycle.LiveData<java.util.List<com.zalbevia.home.HomeRoom>> viewModelRooms = null;
		java.util.List<com.zalbevia.home.HomeRoom> viewModelRoomsGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMoreState = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMoreStateGetValue = false;
		int refreshLayoutVisibility = 0;
		androidx.databinding.ObservableField<com.vellador.xxm.model.CountryInfo> viewModelCountry = null;
		com.vellador.xxm.model.CountryInfo viewModelCountryGet = null;
		java.lang.String viewModelCountryGetCountry = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = false;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorState = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelErrorStateGetValue = false;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshState = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshStateGetValue = false;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFollowState = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFollowStateGetValue = false;

		// 0x13ff covers bits 0 to 9 plus the invalidate bit 0x1000. When only the listener bit
		// 0x800 is set, nothing is read, and the locals keep their null or false defaults.
		if ((dirtyFlags & 0x13ffL) != 0) {


			// Each mask is the field's own bit plus the view-model bit 0x100 and the invalidate
			// bit 0x1000. For example, loadingState posting a value sets 0x10, so only the 0x1110
			// blocks run and only finishLoadMore is called.
			if ((dirtyFlags & 0x1101L) != 0) {

					// With a null viewModel the LiveData stays null, and safeUnbox below turns the
					// missing value into false.
					if (viewModel != null) {
						// read viewModel.emptyState
						viewModelLoading = viewModel.emptyState;
					}
					// Registration runs even when the LiveData is null, so the observer on the old
					// view model's LiveData is dropped rather than left in place.
					updateLiveDataRegistration(0, viewModelLoading);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
			}
			// This mask adds the adapter bit 0x200, because bindAdapter needs both the list and
			// the adapter.
			if ((dirtyFlags & 0x1302L) != 0) {

					if (viewModel != null) {
						// read viewModel.homeRooms
						viewModelRooms = viewModel.homeRooms;
					}
					updateLiveDataRegistration(1, viewModelRooms);


					// A null LiveData or an unset value leaves the list null, and that null is
					// what bindAdapter receives.
					if (viewModelRooms != null) {
						// read viewModel.homeRooms.getValue()
						viewModelRoomsGetValue = viewModelRooms.getValue();
					}
			}
			if ((dirtyFlags & 0x1104L) != 0) {

					if (viewModel != null) {
						// read viewModel.moreState
						viewModelMoreState = viewModel.moreState;
					}
					updateLiveDataRegistration(2, viewModelMoreState);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.moreState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelMoreStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMoreState != null ? viewModelMoreState.getValue() : null);
				if((dirtyFlags & 0x1104L) != 0) {
					if(androidxDatabindingViewDataBindingSafeUnboxViewModelMoreStateGetValue) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}


					// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.moreState.getValue()) ? View.VISIBLE : View.GONE
					refreshLayoutVisibility = (androidxDatabindingViewDataBindingSafeUnboxViewModelMoreStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
			}
			if ((dirtyFlags & 0x1108L) != 0) {

					if (viewModel != null) {
						// read viewModel.countryInfo
						viewModelCountry = viewModel.countryInfo;
					}
					// countryInfo is an ObservableField, so it is registered through
					// updateRegistration rather than the LiveData variant used for the other
					// fields.
					updateRegistration(3, viewModelCountry);


					if (viewModelCountry != null) {
						// read viewModel.countryInfo.get()
						viewModelCountryGet = viewModelCountry.get();
					}


					// Each step guards against null. A missing view model, field value or country
					// leaves viewModelCountryGetCountry null, and the label is set to null text.
					if (viewModelCountryGet != null) {
						// read viewModel.countryInfo.get().country
						viewModelCountryGetCountry = viewModelCountryGet.getCountry();
					}
			}
			if ((dirtyFlags & 0x1110L) != 0) {

					if (viewModel != null) {
						// read viewModel.loadingState
						viewModelLoadingState = viewModel.loadingState;
					}
					updateLiveDataRegistration(4, viewModelLoadingState);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
			}
			if ((dirtyFlags & 0x1120L) != 0) {

					if (viewModel != null) {
						// read viewModel.errorState
						viewModelErrorState = viewModel.errorState;
					}
					updateLiveDataRegistration(5, viewModelErrorState);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelErrorStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorState != null ? viewModelErrorState.getValue() : null);
			}
			if ((dirtyFlags & 0x1140L) != 0) {

					if (viewModel != null) {
						// read viewModel.refreshState
						viewModelRefreshState = viewModel.refreshState;
					}
					updateLiveDataRegistration(6, viewModelRefreshState);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshState != null ? viewModelRefreshState.getValue() : null);
			}
			if ((dirtyFlags & 0x1180L) != 0) {

					if (viewModel != null) {
						// read viewModel.followState
						viewModelFollowState = viewModel.followState;
					}
					updateLiveDataRegistration(7, viewModelFollowState);


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.followState.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelFollowStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFollowState != null ? viewModelFollowState.getValue() : null);
			}
		}
		// Because the handlers are final, they only need attaching on a full invalidate. The empty
		// image gets the ClickHandler, and the refresh layout gets the two refresh handlers.
		if ((dirtyFlags & 0x1000L) != 0) {

				this.imageEmpty.setOnClickListener(clickListener);
				SmartRefreshBinder.setLoadMoreListener(this.refreshLayout, refreshListener);
				SmartRefreshBinder.setRefreshListener(this.refreshLayout, loadMoreListener);
		}
		if ((dirtyFlags & 0x1108L) != 0) {

				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, viewModelCountryGetCountry);
		}
		// refreshState, read as false when null or absent, decides whether autoRefreshIf triggers
		// a refresh.
		if ((dirtyFlags & 0x1140L) != 0) {

				SmartRefreshBinder.autoRefreshIf(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshStateGetValue);
		}
		// The emptyState value, false when null, goes to finishRefresh. loadingState goes to
		// finishLoadMore and errorState to setRefreshEnabled below.
		if ((dirtyFlags & 0x1101L) != 0) {

				SmartRefreshBinder.finishRefresh(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
		}
		if ((dirtyFlags & 0x1110L) != 0) {

				SmartRefreshBinder.finishLoadMore(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue);
		}
		if ((dirtyFlags & 0x1120L) != 0) {

				SmartRefreshBinder.setRefreshEnabled(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorStateGetValue);
		}
		// Example: moreState true gives VISIBLE. False, a null value or no view model gives GONE,
		// which hides the whole refresh layout.
		if ((dirtyFlags & 0x1104L) != 0) {

				this.refreshLayout.setVisibility(refreshLayoutVisibility);
		}
		// followState, false when null, is passed to resetAdapter whenever that field, the view
		// model or a full invalidate changes.
		if ((dirtyFlags & 0x1180L) != 0) {

				RecyclerViewBinder.resetAdapter(this.recyclerList, androidxDatabindingViewDataBindingSafeUnboxViewModelFollowStateGetValue);
		}
		// This runs when the rooms, the adapter, the view model or a full invalidate changes. The
		// last two arguments are always false here.
		if ((dirtyFlags & 0x1302L) != 0) {

				RecyclerViewBinder.bindAdapter(this.recyclerList, adapter, viewModelRoomsGetValue, false, false);
		}
		// The error stub has a binding only after it is inflated. Once it does, that binding's
		// pending bindings run inside this pass.
		if ((stubEmpty.getBinding()) != null) {
			androidx.databinding.ViewDataBinding.executeBindingsOn((stubEmpty.getBinding()));
		}
	}

	/**
	 * Reads mItemCallback at event time. With no listener set, the event is dropped.
	 */
	@Override
	public final void _internalCallbackOnRefresh(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
			// The refresh event is forwarded to the listener's loadMore(). The sourceId and layout
			// arguments are not read.
			com.lannolio.live.home.fragment.CountryRoomListFragment.RoomListHandler listener = mItemCallback;
		// listener != null
		boolean listenerJavaLangObjectNull = false;



		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {





			listener.loadMore();
		}
	}
	/**
	 * Reads mItemCallback at event time. With no listener set, the event is dropped.
	 */
	@Override
	public final void _internalCallbackOnLoadMore(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
			// The load-more event is forwarded to the listener's refresh(). The sourceId and
			// layout arguments are not read.
			com.lannolio.live.home.fragment.CountryRoomListFragment.RoomListHandler listener = mItemCallback;
		// listener != null
		boolean listenerJavaLangObjectNull = false;



		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {





			listener.refresh();
		}
	}
	/**
	 * Reads mItemCallback at event time. With no listener set, the click is dropped.
	 */
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View clickHandler) {
			// The sourceId and the clicked view are not read, so any view wired to this handler
			// produces the same onBackPressed call.
			com.lannolio.live.home.fragment.CountryRoomListFragment.RoomListHandler listener = mItemCallback;
		// listener != null
		boolean listenerJavaLangObjectNull = false;



		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {
			// listener.onBackPressed()
			listener.onBackPressed();
		}
	}

	public void onClickView(android.view.View ClickHandler) {
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel.emptyState
		flag 1 (0x2L): viewModel.homeRooms
		flag 2 (0x4L): viewModel.moreState
		flag 3 (0x8L): viewModel.countryInfo
		flag 4 (0x10L): viewModel.loadingState
		flag 5 (0x20L): viewModel.errorState
		flag 6 (0x40L): viewModel.refreshState
		flag 7 (0x80L): viewModel.followState
		flag 8 (0x100L): viewModel
		flag 9 (0x200L): adapter
		flag 11 (0x800L): listener
		flag 12 (0x1000L): invalidateAll
		flag 13 (0x2000L): viewModel.moreState.getValue() is false
		flag 14 (0x4000L): viewModel.moreState.getValue() is true
	flag mapping end*/
}
