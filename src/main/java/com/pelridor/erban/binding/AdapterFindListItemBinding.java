/*
 * Binds one room card to a HomeRoom. setRoom, or setVariable with id 9, stores the room, sets
 * dirty bit 1 and requests a rebind. executeBindings then fills the avatar image and five text
 * views from that room. Because there is no id map, every one of the fourteen slots is filled from
 * binding tags. The constructor clears those tags before it schedules the first pass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.home.HomeRoom;

/**
 * Binds one room card of the Find list: cover, title, room number, online count, tag and notice
 * come from the room; the adapter sets the rest.
 */
public class AdapterFindListItemBinding extends FindListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is found by id alone, so each slot depends on a binding tag in the
     * layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    // 1 room, 2 full rebind
    private long mDirtyFlags = -1;

    public AdapterFindListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0 and the thirteen views passed to super at 1 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AdapterFindListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (RoundedImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ConstraintLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[13]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Each slot, the root included, is cast to View and has its tag cleared, so every slot
        // must hold a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Runs after the tags are cleared and the fields are set, so the first pass sees the
        // finished views.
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the only id accepted. Any other id returns false so that the caller knows it was
        // not taken.
        if (9 == variableId) {
            setRoom((HomeRoom) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRoom(HomeRoom room) {
        this.mRoom = room;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners for property id 9 hear of the change before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // If neither bit is set, the pass does nothing. Bit 1 alone or bit 2 alone rewrites every
        // view.
        if ((dirtyFlags & 3) == 0) {
            return;
        }
        HomeRoom room = this.mRoom;
        ImageBindingKt.loadUnlessEmpty(this.avatarImage, room != null ? room.getAvatar() : null, false, 0, false);
        TextViewBindingAdapter.setText(this.textName, room != null ? room.getTitle() : null);
        // For example, erbanNo 1024 gives "ID:1024". A null room clears the text instead.
        TextViewBindingAdapter.setText(this.textId, room != null ? "ID:" + room.getErbanNo() : null);
        // String.valueOf turns the count into text, so 37 becomes "37".
        TextViewBindingAdapter.setText(this.textCount, room != null ? String.valueOf(room.getOnlineNum()) : null);
        TextViewBindingAdapter.setText(this.textTag, room != null ? room.getRoomTag() : null);
        TextViewBindingAdapter.setText(this.textNotice, room != null ? room.getRoomNotice() : null);
    }
}
