/*
 * Binds a single HomeRoom to a list-item layout. setRoom stores the room and sets dirty bit 1,
 * invalidateAll sets bit 2, and both ask for a rebind. executeBindings then takes and clears the
 * bits under the lock, reads the title, online count, def-user number and tag, builds two mipmap
 * names from the number, and writes the results to five views. No observable is registered, so
 * edits inside a HomeRoom that is already set appear only after setRoom or invalidateAll runs
 * again.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;

public class LayoutRoomHotItemBindingImpl extends HomeRoomItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 hold views found by resource id rather than by binding tag; no expression
     * writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction on; bit 1
     * marks a new room and bit 2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.iv_turntable, 7);
        sViewsWithIds.put(R.id.iv_online_anim, 8);
    }

    public LayoutRoomHotItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots in all: the root at 0, the five bound views at 1 to 5 and the three id-only
        // images at 6 to 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private LayoutRoomHotItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.rootLayout.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.coverImage.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (32 == variableId) {
            this.setRoom((HomeRoom) value);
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
            // Plain assignment replaces any pending bits; executeBindings tests mask 0x3, so bit 2
            // alone still reads every value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setRoom(HomeRoom room) {
        this.homeRoom = room;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means a setRoom that lands during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeRoom room = this.homeRoom;
        String roomOnlineNum = null;
        int roomDefUser = 0;
        String roomTitle = null;
        String roomOnlineNumJavaLangString = null;

        String roomTag = null;
        String avatar = null;
        String userTypeIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (room != null) {
                roomOnlineNum = room.getOnlineNum();
                roomTitle = room.getTitle();
                roomDefUser = room.getDefUser();
                roomTag = room.getRoomTag();
            }

            // Concatenation turns a null count, including the null-room case, into the text
            // "null"; a count of "12" stays "12".
            roomOnlineNumJavaLangString = ("" + roomOnlineNum);

            // A def-user number of 3 gives "ic_room_13" and "ic_user_type_3"; with a null room it
            // stays 0, giving "ic_room_10" and "ic_user_type_0".
            avatar = ("ic_room_1" + roomDefUser);
            userTypeIcon = ("ic_user_type_" + roomDefUser);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingKt.loadMipmapByName(this.avatarImage, avatar, roomDefUser);
            ImageBindingKt.loadMipmapByName(this.coverImage, userTypeIcon, roomDefUser);
            TextViewBindingAdapter.setText(this.nameText, roomTitle);
            TextViewBindingAdapter.setText(this.countText, roomOnlineNumJavaLangString);
            ViewStateBinder.setTagBackground(this.statusText, roomTag);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so this method never has a change to
        // handle.
        return false;
    }
}
