/*
 * Fills the room "more" menu RecyclerView from a StateViewModel's cached menu-item LiveData.
 * setViewModel and setAdapter set dirty bits 0x2 and 0x4, a change in the observed LiveData sets
 * 0x1 through onFieldChange, and invalidateAll sets 0x8. Any of these makes executeBindings
 * rebind. That pass walks viewModel, getCache and getMenuItems with null checks, re-registers the
 * LiveData as observed field 0, and passes its current list with the adapter to
 * RecyclerViewBinder.bindAdapter.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.data.bean.room.RoomMoreItemBean;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.viewmodel.StateViewModel;
import com.lannolio.live.room.options.RoomMoreViewModel;

import java.util.List;

public class RoomMoreBinding extends PlaceholderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings fills only the tagged slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // 视图项
    private final CardView cardView;
    private final RecyclerView recyclerView;

    public RoomMoreBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the CardView root and 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 32 sets the view model and id 1 the adapter; other ids return false.
        if (32 == variableId) {
            setViewModel((StateViewModel) value);
        } else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone still passes the 0xf mask in executeBindings, which forces a full
            // rebind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private RoomMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed slot, index 0, which executeBindings uses
        // for the menuItems LiveData.
        super(bindingComponent, root, 1);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(StateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Reports id 32, the same id setVariable uses for this variable.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItems((androidx.lifecycle.MutableLiveData<List<RoomMoreItemBean>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuItems(androidx.lifecycle.MutableLiveData<List<RoomMoreItemBean>> MenuItems, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Setting bit 0x1 and returning true leads
        // to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StateViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter adapter = this.adapter;
        // 0xf covers all four bits, so any single change reruns the whole chain. For example,
        // setAdapter alone (0x4) still re-reads menuItems.
        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel.cache
            RoomMoreViewModel cache = ((viewModel) != null) ? viewModel.getCache() : null;
            // read viewModel.cache.menuItems
            LiveData<List<RoomMoreItemBean>> menuItems = ((cache) != null) ? cache.getMenuItems() : null;
            List<RoomMoreItemBean> menuItemsValue = null;
            // Registering on every pass moves observation to the current LiveData; a null
            // menuItems drops the earlier registration.
            updateLiveDataRegistration(0, menuItems);

            if (menuItems != null) {
                // read viewModel.cache.menuItems.value
                menuItemsValue = menuItems.getValue();
            }

            // If the view model, the cache or the LiveData is null, menuItemsValue stays null and
            // bindAdapter receives null as the list.
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, menuItemsValue, false, false);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cache.menuItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
