/*
 * Binds a PK gift list layout of 5 views. Gifts from the view model's LiveData and the adapter
 * given to setAdapter go to RecyclerViewBinder.bindAdapter for the RecyclerView. One ClickHandler
 * sends icon clicks to the handler's navigateUp. Dirty bits are 1 for a gift LiveData change, 2
 * for the view model, 4 for the adapter, 8 for the click handler and 16 for a full rebind.
 * executeBindings takes and clears them under the object's lock. Any of bits 1, 2, 4 and 16
 * rebinds the list, while only 16 attaches the click listener.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.ui.page.room.pk.PkGiftListFragment;
import com.lannolio.live.ui.page.room.pk.PkSelectViewModel;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.gift.GiftInfo;

import java.util.List;

/**
 * Binds the PK gift picker: the view model's gift list goes into the adapter's list, and the back
 * icon navigates up through the click handler.
 */
public class FragmentPkGiftListBinding extends PkGiftItemBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    private final RecyclerView mGiftList;
    private final View.OnClickListener mBackCallback;
    // 1 gift list, 2 view model, 4 adapter, 8 click handler, 16 full rebind
    private long mDirtyFlags = -1;

    public FragmentPkGiftListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPkGiftListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: local id 0, used for the gift LiveData. Slots 1 to 3 go to the
        // superclass, while the root and the RecyclerView are kept here.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.ivGiftIcon.setTag(null);
        ((TextView) bindings[2]).setTag(null);
        this.tvGiftName.setTag(null);
        // The RecyclerView at slot 4 is held locally because the superclass takes only slots 1 to
        // 3.
        this.mGiftList = (RecyclerView) bindings[4];
        this.mGiftList.setTag(null);
        setRootTag(root);
        // _internalCallbackOnClick ignores the source id, so this id only has to be unique within
        // this binding.
        this.mBackCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (32 == variableId) {
            setViewModel((PkSelectViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (5 == variableId) {
            setGiftListener((PkGiftListFragment.NavClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(PkSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(ListAdapter adapter) {
        // The adapter is stored in layoutManager, which executeBindings passes to bindAdapter as
        // the adapter.
        this.layoutManager = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setGiftListener(PkGiftListFragment.NavClickHandler giftListener) {
        this.giftListener = giftListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // No requestRebind is made, since the listener is read at click time. Bit 8 is in neither
        // mask in executeBindings.
        notifyPropertyChanged(5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the gift LiveData, local id 0, signalling a value change with fieldId 0, marks bit
        // 1. Anything else is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PkSelectViewModel model = this.viewModel;
        // 23 = 16 | 4 | 2 | 1. For example, setAdapter sets 4, and 23 & 4 = 4, so the list rebinds
        // with the new adapter and the current gift values.
        if ((dirtyFlags & 23) != 0) {
            // A null model gives null gifts, which clears the LiveData registration and passes a
            // null list to bindAdapter.
            LiveData<List<GiftInfo>> gifts = model != null ? model.getGiftList() : null;
            updateLiveDataRegistration(0, gifts);
            RecyclerViewBinder.bindAdapter(this.mGiftList, this.layoutManager, gifts != null ? gifts.getValue() : null, false, false);
        }
        // Bit 16 is set only by invalidateAll, so the back listener is attached once per full
        // rebind.
        if ((dirtyFlags & 16) != 0) {
            this.ivGiftIcon.setOnClickListener(this.mBackCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PkGiftListFragment.NavClickHandler handler = this.giftListener;
        // A click before any handler is set does nothing.
        if (handler != null) {
            handler.navigateUp();
        }
    }
}
