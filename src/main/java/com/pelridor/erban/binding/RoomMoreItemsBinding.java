/*
 * Feeds a list of RoomMoreItemBean into the recycler inside a card. The list is reached in two
 * steps, getCache() on the StateViewModel and then getMenuItems() on the RoomMoreViewModel it
 * returns, and that LiveData is observed in slot 0. Dirty bit 1 marks a list change, 2 a new
 * model, 4 a new adapter and 8 a full invalidate; mask 0xf means any one of them reruns the whole
 * chain and the adapter bind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.room.options.RoomMoreViewModel;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.data.bean.room.RoomMoreItemBean;
import com.lannolio.live.viewmodel.StateViewModel;

import java.util.List;

public class RoomMoreItemsBinding extends RecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by resource id; the card at slot 0 and the recycler at slot
     * 1 are both found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mRootCard;
    private final RecyclerView mRecyclerView;
    private long mDirtyFlags = -1L;

    public RoomMoreItemsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private RoomMoreItemsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observation slot, used by the menu-items LiveData.
        super(bindingComponent, view, 1);
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag((Object) null);
        this.mRecyclerView = (RecyclerView) bindings[1];
        this.mRecyclerView.setTag((Object) null);
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 32 sets the view model and 1 the adapter; any other id returns false.
        if (32 == variableId) {
            this.setViewModel((StateViewModel) value);
        } else if (1 == variableId) {
            this.setAdapter((androidx.recyclerview.widget.ListAdapter) value);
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onRoomListChanged((MutableLiveData<List<RoomMoreItemBean>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, sets bit 1 and asks for a rebind.
     */
    private boolean onRoomListChanged(MutableLiveData<List<RoomMoreItemBean>> RoomList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(StateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        // The adapter is kept in the layoutManager field and read back at the start of
        // executeBindings.
        this.layoutManager = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter adapter = this.layoutManager;
        LiveData<List<RoomMoreItemBean>> roomListData = null;
        RoomMoreViewModel musicOptionViewModel = null;
        List<RoomMoreItemBean> roomListValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // A null model or a null cache leaves roomListData null; registering null then clears
            // slot 0, and bindAdapter receives a null list.
            if (viewModel != null) {
                musicOptionViewModel = viewModel.getCache();
            }
            if (musicOptionViewModel != null) {
                roomListData = musicOptionViewModel.getMenuItems();
            }
            // Registration is redone on every pass, so slot 0 always follows the LiveData the
            // current chain returns and stops following one from an earlier model.
            this.updateLiveDataRegistration(0, roomListData);
            if (roomListData != null) {
                roomListValue = roomListData.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            RecyclerViewBinder.bindAdapter(this.mRecyclerView, adapter, roomListValue, false, false);
        }
    }
}
