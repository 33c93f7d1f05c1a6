/*
 * Binds a RoomSettingItemBean's title into a room settings row. The mode rows, switch and arrow
 * icon are only mapped and exposed through base class fields. setRoomSettingItem stores the bean,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then reads getTitle under mask 0x3 and
 * writes the title to subtitleText. The constructor ends with invalidateAll, so the first pass
 * binds null text when no bean has been set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.data.bean.room.RoomSettingItemBean;
import com.pelridor.erban.R;

public class RoomSettingItemBinding extends RoomSettingItemBindingBase {

    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 7 are located by id; slots 0 and 1 come from the layout's binding tags and are
     * the two views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ll_free_mode, 2);
        viewIdMap.put(R.id.tv_free_mode, 3);
        viewIdMap.put(R.id.ll_wheat_row_mode, 4);
        viewIdMap.put(R.id.tv_wheat_row_mode, 5);
        viewIdMap.put(R.id.s_room_setting_select, 6);
        viewIdMap.put(R.id.iv_room_setting_right, 7);
    }

    public RoomSettingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 through 7, matching the highest index cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32 is accepted. Any other id returns false, and a value of another type fails
        // the cast.
        if (32 == variableId) {
            setRoomSettingItem((RoomSettingItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomSettingItem(RoomSettingItemBean roomSettingItem) {
        this.roomSettingItem = roomSettingItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id 32 that setVariable accepts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and resets under the lock, so a bean set during this pass re-marks bit 0x1
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.lannolio.live.data.bean.room.RoomSettingItemBean roomSettingItem = this.roomSettingItem;
        java.lang.String roomSettingItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves the title null, and binding null clears subtitleText.
            if (roomSettingItem != null) {
                // read roomSettingItem.title
                roomSettingItemTitle = roomSettingItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, roomSettingItemTitle);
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of OR-ing into it, yet 2 still satisfies the 0x3 test,
            // so the title is rebound.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private RoomSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // Slots 0 and 1 are the only views not found by id, so theirs are the tags cleared before
        // the root is tagged.
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
