/*
 * Binds the room settings list. A PagedStateViewModel variable leads, through getCache and
 * getSettingItems, to a LiveData list that is observed and shown in the RecyclerView with the
 * ListAdapter variable. Each setter and the LiveData observer set their own dirty bit and request
 * a rebind. executeBindings then re-reads the list and calls RecyclerViewBinder.bindAdapter
 * whenever any bit is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.viewmodel.PagedStateViewModel;
import com.lannolio.live.data.bean.room.RoomSettingItemBean;
import com.lannolio.live.room.options.RoomSettingViewModel;
import com.pelridor.erban.R;

import java.util.List;

public class RoomEditBinding extends ItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 tracks the settings LiveData, bit 1 the view model, bit 2 the adapter and bit 3 a full
     * rebind from invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final RecyclerView roomSettingList;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dtv_room_edit_top, 2);
        sViewsWithIds.put(R.id.iv_room_setting_back, 3);
    }

    public RoomEditBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 32 carries the view model and id 1 the adapter; any other id returns false, so the
        // caller knows this layout does not use it.
        if (32 == i) {
            setViewModel((PagedStateViewModel) obj);
        } else if (1 != i) {
            return false;
        } else {
            setLayoutManager((androidx.recyclerview.widget.ListAdapter) obj);
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    private RoomEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registration
        // at slot 0 in executeBindings. Slots 2 and 3 are the two images taken from the id table.
        super(bindingComponent, view, 1, (ImageView) bindings[2], (ImageView) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.roomSettingList = (RecyclerView) bindings[1];
        this.roomSettingList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i != 0) {
            return false;
        }
        // Registration slot 0 is the only one this binding creates, so any other index is ignored.
        return onChangeViewModelItems((MutableLiveData) obj, fieldId);
    }

    private boolean onChangeViewModelItems(MutableLiveData<List<RoomSettingItemBean>> liveData, int i) {
        // Only fieldId 0 marks the list dirty; returning true makes the base class schedule a
        // rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PagedStateViewModel pagedStateViewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter layoutManager = this.viewPool;
        // Mask 15 covers all four bits. Any change, whether a new view model, a new adapter or a
        // new list value, therefore re-reads the list and rebinds the adapter.
        long changedFlags = dirtyFlags & 15;
        List list = null;
        if (changedFlags != 0) {
            // A null view model or cache yields a null LiveData. updateLiveDataRegistration then
            // drops the observer on any earlier list, and bindAdapter receives a null list.
            RoomSettingViewModel cache = pagedStateViewModel != null ? pagedStateViewModel.getCache() : null;
            LiveData settingItems = cache != null ? cache.getSettingItems() : null;
            updateLiveDataRegistration(0, settingItems);
            if (settingItems != null) {
                list = (List) settingItems.getValue();
            }
        }
        if (changedFlags != 0) {
            RecyclerViewBinder.bindAdapter(this.roomSettingList, layoutManager, list, false, false);
        }
    }

    public void setViewModel(PagedStateViewModel pagedStateViewModel) {
        this.viewModel = pagedStateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setLayoutManager(androidx.recyclerview.widget.ListAdapter layoutManager) {
        this.viewPool = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
