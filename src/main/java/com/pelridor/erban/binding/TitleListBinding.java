/*
 * Binds a country list page: a CountryViewModel's observable country list feeds a CountryAdapter
 * on the recycler view, and a tap on the empty-state image calls the CountryClickHandler's reset.
 * Setters OR bits into mDirtyFlags and request a rebind. Observer slot 0 follows the view model's
 * list field so that a new list sets bit 1. executeBindings copies and clears the bits, rebinds
 * the adapter for any data bit and attaches the click listener only on a full invalidation.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.home.fragment.CountryAdapter;
import com.lannolio.live.home.fragment.CountryClickHandler;
import com.vellador.xxm.model.CountryInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Implementing ClickHandler.ClickListener lets mCallback5, built with source 1, call back into
 * _internalCallbackOnClick.
 */
public class TitleListBinding extends RecyclerPageBinding implements ClickHandler.ClickListener {

    /**
     * 点击事件
     */
    private final View.OnClickListener mCallback5;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title is mapped by id, at slot 3; slots 0 to 2 are the root, ivEmpty and
        // recyclerList, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TitleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves observer slot 0 for the view model's country list field.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (RecyclerView) bindings[2],
                (TextView) bindings[3]);
        this.ivEmpty.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets changes made during the pass set fresh bits for
        // the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CountryViewModel viewModel = this.viewModel;
        CountryAdapter adapter = this.adapter;
        List<CountryInfo> itemList = null;

        // 23 = 16|4|2|1. The listener bit (8) is left out because clicks read presenter directly.
        // For example, after setTitleItem alone the flags are 4: the list is rebound, but the
        // click listener is not reattached.
        if ((dirtyFlags & 23L) != 0) {
                ObservableField<List<CountryInfo>> countryList = null;

                if (viewModel != null) {
                    // read viewModel.countryList
                    countryList = viewModel.countryList;
                }
                // Moves observer slot 0 to the current view model's field. With no view model it
                // receives null and stops following the old field, so a discarded model's updates
                // no longer trigger rebinds.
                updateRegistration(0, countryList);

                // itemList stays null when there is no view model or the field is unset, and
                // bindAdapter then receives a null list.
                if (countryList != null) {
                    // read viewModel.countryList.get()
                    itemList = countryList.get();
                }
        }
        // Only bit 16, from invalidateAll, attaches the listener, so this happens on the first
        // pass and after each later invalidateAll.
        if ((dirtyFlags & 16) != 0) {
            this.ivEmpty.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 23L) != 0) {
            // Passes the current adapter with the current list, so replacing either one (bit 4 or
            // bit 1) rebinds the pair.
            RecyclerViewBinder.bindAdapter(this.recyclerList, adapter, itemList, false, false);
        }
    }

    /**
     * There is one callback, so source is not checked. The presenter is read once into a local and
     * reset is skipped while it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int source, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        CountryClickHandler presenter = this.presenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.reset();
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 32 is the view model, 4 the CountryAdapter passed to setTitleItem and 5
        // the click handler. Other ids return false.
        if (32 == variableId) {
            setViewModel((CountryViewModel) variable);
        } else if (4 == variableId) {
            setTitleItem((CountryAdapter) variable);
        } else if (5 == variableId) {
            setListener((CountryClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CountryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in mask 23, so a new view model rereads the list field and re-registers the
            // observer.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setTitleItem(@Nullable CountryAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Stores the CountryAdapter in adapter and sets bit 4, so the next pass hands the
            // current list to the new adapter.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setListener(@Nullable CountryClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 8 is in no mask, so the following pass changes no view; the new presenter takes
            // effect on the next click.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16, replacing pending bits. 16 is in mask 23 and drives the listener block,
            // so the next pass redoes everything.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot given to updateRegistration for the country list field; no
        // other slot exists.
        switch (localFieldId) {
            case 0:
                return onChangeItemList((ObservableField<List<CountryInfo>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemList(ObservableField<List<CountryInfo>> polishFieldObservableField, int fieldId) {
        // For example, setting a new list on viewModel.countryList notifies with fieldId 0 and
        // sets bit 1. Since 1 is in mask 23, the next pass reads the new list and rebinds the
        // adapter.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

}
