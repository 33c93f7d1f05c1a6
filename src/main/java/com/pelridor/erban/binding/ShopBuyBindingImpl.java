/*
 * Drives the purchase panel from an ApproachViewModel. executeBindings reads three of its LiveData
 * values (the item list, the selected item and the loading flag), registers observers on them and
 * pushes the results into the RecyclerView and two visibility toggles. When an observed LiveData
 * changes, onFieldChange sets its dirty bit, and the next pass updates only the views depending on
 * it. The view model, adapter and presenter setters set their own bits. The two button clicks go
 * through ClickHandler into _internalCallbackOnClick, which calls the current presenter.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.approach.ApproachItem;
import com.lannolio.live.approach.ApproachViewModel;
import com.lannolio.live.approach.MallFragment;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

public class ShopBuyBindingImpl extends ShopBuyBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are found by these ids; slots 0 to 5 come from binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.g_buy, 7);
        sViewsWithIds.put(R.id.tv_shop_tips, 8);
        sViewsWithIds.put(R.id.loading_progress, 9);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 10);
    }

    /**
     * Bit layout: 0x1 list LiveData, 0x2 selected-item LiveData, 0x4 loading LiveData, 0x8 view
     * model, 0x10 adapter, 0x40 presenter, 0x80 full redraw. It starts all-ones until
     * invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout container;
    private final ImageView loadingIcon;
    private final android.view.View.OnClickListener buyClickListener;
    private final android.view.View.OnClickListener shopClickListener;

    public ShopBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ShopBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves observer slots 0, 1 and 2 for the list, selected-item and
        // loading LiveData registered in executeBindings.
        super(bindingComponent, root, 3
                , (Group) bindings[7]
                , (ProgressBar) bindings[9]
                , (MaterialCardView) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[6]
                , (DrawableTextView) bindings[5]
                , (DrawableTextView) bindings[4]
                , (TextView) bindings[8]
                , new ViewStubProxy((ViewStub) bindings[10])
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.loadingIcon = (ImageView) bindings[3];
        this.loadingIcon.setTag(null);
        this.card.setTag(null);
        this.recyclerView.setTag(null);
        this.buyButton.setTag(null);
        this.shopButton.setTag(null);
        // Links the stub proxy to this binding so that, once the error layout is inflated, its
        // binding can be run from the end of executeBindings.
        this.errorStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.buyClickListener = new ClickHandler(this, 2);
        // The second argument is the sourceId seen by _internalCallbackOnClick: 2 routes to
        // confirmBuy and 1 routes to giveGoods. Both listeners are created once and attached in
        // the 0x80 block of executeBindings.
        this.shopClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone marks a full redraw; every mask tested in executeBindings includes it, so
            // the first pass after construction writes all views and attaches the click listeners.
            dirtyFlags = 0x80L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Four ids are recognised (32 view model, 1 adapter, 31 bound view, 5 presenter); any
        // other id returns false.
        if (32 == variableId) {
            setViewModel((ApproachViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (31 == variableId) {
            setOnBindView((android.view.View) variable);
        } else if (5 == variableId) {
            setPresenter((MallFragment.PurchaseActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ApproachViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model dirties all three LiveData blocks, since masks 0x99, 0x8a and 0x8c
            // each contain 0x8; the next pass re-reads and re-registers every LiveData from the
            // new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // 0x10 appears only in masks 0x9f and 0x99, so swapping the adapter rebinds the list
            // but leaves both visibility toggles alone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(MallFragment.PurchaseActions Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x40 is outside every mask in executeBindings, so a new presenter writes no views;
            // it is picked up when the next click reads mPresenter.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and zero under the lock, so LiveData changes arriving during the pass set
            // bits for a later pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ApproachViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.ListAdapter adapter = mAdapter;
        List viewModelPagedListLiveDataGetValue = null;
        boolean selectedItemAddNew = false;
        boolean safeUnboxViewModelLoading = false;
        // 0x9f is the union of 0x99, 0x8a and 0x8c, so all reads are skipped when nothing they
        // depend on has changed.
        if ((dirtyFlags & 0x9fL) != 0) {
            // Example: setAdapter alone gives flags 0x10; 0x10 & 0x99 is non-zero, so the list is
            // re-read, while 0x10 & 0x8a and 0x10 & 0x8c are zero.
            if ((dirtyFlags & 0x99L) != 0) {
                LiveData viewModelPagedListLiveData = null;
                if (viewModel != null) {
                    // read viewModel.pagedListLiveData
                    viewModelPagedListLiveData = viewModel.getPagedListLiveData();
                }
                // Registering under slot 0 replaces any LiveData previously observed there, so
                // after a view model swap the old list is no longer watched; a null LiveData
                // leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelPagedListLiveData);

                if (viewModelPagedListLiveData != null) {
                    // read viewModel.pagedListLiveData.getValue()
                    viewModelPagedListLiveDataGetValue = (List) viewModelPagedListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                LiveData viewModelSelectedApproachLiveData = null;
                ApproachItem selectedItem = null;
                if (viewModel != null) {
                    // read viewModel.selectedApproachLiveData
                    viewModelSelectedApproachLiveData = viewModel.getSelectedApproachLiveData();
                }
                updateLiveDataRegistration(1, viewModelSelectedApproachLiveData);

                if (viewModelSelectedApproachLiveData != null) {
                    // read viewModel.selectedApproachLiveData.getValue()
                    selectedItem = (ApproachItem) viewModelSelectedApproachLiveData.getValue();
                }

                // Any null along view model, LiveData or value leaves the flag false.
                if (selectedItem != null) {
                    selectedItemAddNew = selectedItem.isDiscounted();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                LiveData viewModelLoadingLiveData = null;
                java.lang.Boolean viewModelLoadingLiveDataGetValue = null;
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(2, viewModelLoadingLiveData);

                if (viewModelLoadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    viewModelLoadingLiveDataGetValue = (java.lang.Boolean) viewModelLoadingLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a loading LiveData without a value
                // counts as false.
                safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
            }
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // The selected item's isDiscounted result (false when nothing is selected) decides the
            // visibility of the image in slot 3.
            ViewStateBinder.setVisibleOrGone(this.loadingIcon, selectedItemAddNew);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // The card's visibility follows the loading flag, which is true only when
            // loadingLiveData holds TRUE.
            ViewStateBinder.setVisibleOrGone(this.card, safeUnboxViewModelLoading);
        }
        // Runs only on a full redraw, because nothing but invalidateAll sets 0x80; the animator
        // setting and the click listeners are attached once and kept.
        if ((dirtyFlags & 0x80L) != 0) {
            RecyclerViewBinder.configureItemAnimator(this.recyclerView, true);
            this.buyButton.setOnClickListener(this.buyClickListener);
            this.shopButton.setOnClickListener(this.shopClickListener);
        }
        if ((dirtyFlags & 0x99L) != 0) {
            // Passes the adapter together with the current list value, which is null when the view
            // model or its LiveData is absent.
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, viewModelPagedListLiveDataGetValue, false, false);
        }
        // The stub has a binding only after it is inflated; until then there is nothing to run.
        if (errorStub.getBinding() != null) {
            executeBindingsOn(errorStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The localFieldId matches the slot passed to updateLiveDataRegistration, and each
                // cast follows the LiveData registered in that slot.
                return onChangeViewModelPagedListLiveData((androidx.lifecycle.MutableLiveData<List<ApproachItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedApproachLiveData((androidx.lifecycle.MutableLiveData<ApproachItem>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagedListLiveData(androidx.lifecycle.MutableLiveData<List<ApproachItem>> ViewModelPagedListLiveData, int fieldId) {
        // fieldId 0 means the whole value changed; setting the bit and returning true leads to a
        // rebind that re-reads the list.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedApproachLiveData(androidx.lifecycle.MutableLiveData<ApproachItem> ViewModelSelectedApproachLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        MallFragment.PurchaseActions presenter = mPresenter;
        // The presenter is read at click time; with none set the click is ignored, and an unknown
        // sourceId does nothing.
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    presenter.confirmBuy();
                    break;
                }
                case 1: {
                    presenter.giveGoods();
                    break;
                }
            }
        }
    }

    public void setOnBindView(android.view.View OnBindView) {
    }
}
