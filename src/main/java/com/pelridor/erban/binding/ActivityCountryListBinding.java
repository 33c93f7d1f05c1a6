/*
 * Binds a country list screen: a view model's observable country list and an adapter are pushed
 * into a RecyclerView, and a click on the image view calls the close listener. Each setter stores
 * its variable, sets a dirty bit and requests a rebind, and a change to the observed list sets bit
 * 1 through onFieldChange. executeBindings later takes and clears the bits under the lock and
 * updates only the views those bits touch. The bits are 1 for list contents, 2 for the view model,
 * 4 for the adapter, 8 for the listener and 16 for a full rebind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.ui.page.home.find.activity.CountryListActivity;
import com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.home.CountryInfo;

import java.util.List;

public class ActivityCountryListBinding extends CountryListBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.tv_title to slot 3 of the four-slot view array that mapBindings fills, so the
     * title view can be handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootContainer;
    /**
     * Built once in the constructor, this listener forwards every click to
     * _internalCallbackOnClick and is attached to the image view only on a full rebind.
     */
    private final View.OnClickListener mCallback;
    /**
     * Read and reset together inside synchronized blocks, so a bit set on another thread while
     * executeBindings runs is kept for the next pass.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public ActivityCountryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCountryListBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 1 tells the base class there is one observed field slot, slot 0, which holds the
        // country list.
        super(bindingComponent, root, 1, (ImageView) o[1], (RecyclerView) o[2], (TextView) o[3]);
        mDirtyFlags = -1;
        mImageView.setTag(null);
        mRootContainer = (ConstraintLayout) o[0];
        mRootContainer.setTag(null);
        mRecyclerView.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        // invalidateAll replaces the -1 with 16, so the first executeBindings attaches the click
        // listener and binds the list.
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
            // The flags are assigned rather than ORed because bit 16 alone is enough: every mask
            // in executeBindings includes it.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32, 8 and 5 select the view model, adapter and listener; any other id returns false
        // to show the variable is not part of this layout.
        if (32 == variableId) {
            setViewModel((CountryViewModel) variable);
        } else if (8 == variableId) {
            setAdapter((CountryListAdapter) variable);
        } else if (5 == variableId) {
            setListener((CountryListActivity.CloseAction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CountryViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(CountryListAdapter adapter) {
        mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setListener(CountryListActivity.CloseAction listener) {
        // Bit 8 appears in no executeBindings mask, because the listener is only read when a click
        // arrives, so setting it updates no views.
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCountries((ObservableField<List<CountryInfo>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCountries(ObservableField<List<CountryInfo>> viewModelCountries, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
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
        CountryViewModel viewModel = mViewModel;
        ObservableField<List<CountryInfo>> viewModelCountries = null;
        List<CountryInfo> viewModelCountriesGet = null;
        CountryListAdapter adapter = mAdapter;
        // 23 is 16|4|2|1, so a full rebind, a new adapter, a new view model or a list change all
        // re-read the list; after setAdapter alone the bits are 4, 4 & 23 is 4, and the list is
        // rebound with the new adapter while the click listener is left alone because bit 16 is
        // clear.
        if ((23 & dirtyFlags) != 0) {

            if (viewModel != null) {
                viewModelCountries = viewModel.homeCountryList;
            }
            // Points field slot 0 at the current view model's list so later changes reach
            // onFieldChange case 0; a null view model passes null and leaves no list observed.
            updateRegistration(0, viewModelCountries);

            if (viewModelCountries != null) {
                viewModelCountriesGet = viewModelCountries.get();
            }
        }
        if ((dirtyFlags & 16) != 0) {

            mImageView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 23) != 0) {

            RecyclerViewBinder.bindAdapter(mRecyclerView, adapter, viewModelCountriesGet, false, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {

        CountryListActivity.CloseAction listener = mListener;

        boolean listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, clicks are dropped.
        if (listenerJavaLangObjectNull) {

            listener.close();
        }
    }

}
