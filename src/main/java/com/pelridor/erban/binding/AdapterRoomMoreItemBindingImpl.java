/*
 * Holds three views of a list item layout that mapBindings finds and hands to
 * AdapterRoomMoreItemBinding: a ConstraintLayout and an ImageView and a TextView. It binds no data
 * and observes nothing. The constructor marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark. setVariable takes an item under id 32, which setItem does
 * not keep.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomMoreItemBean;
import com.pelridor.erban.R;

public class AdapterRoomMoreItemBindingImpl extends AdapterRoomMoreItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_room_more_item, 1);
        sViewsWithIds.put(R.id.tv_room_more_item_name, 2);
    }

    public AdapterRoomMoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots: slots 1 and 2 come from the view ids in
        // sViewsWithIds, and slot 0 is passed on as the ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterRoomMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so nothing is ever registered for change callbacks.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // All ones only until invalidateAll() below replaces it with 0x2; the exact value matters
        // only as non-zero.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Clears the tag that mapBindings used to find this view.
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads data, so a pass only clears the flags, after which
            // hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingParameter, int viewModelFieldsId) {

        // With no registrations there is no field whose change could require a rebind.
        return false;
    }

    /**
     * Say if the bindings should run, or wait until something is calling
     * {@link ViewDataBinding#requestRebind()}.
     */

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assign all the dirty flags to indicate that all bindings should run, even
     * if no data changes.
     */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 only marks a pass as pending; executeBindings() reads no bits.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32 is accepted and cast to RoomMoreItemBean, so a value of another type throws
        // ClassCastException; any other id returns false.
        if (32 == variableId) {
            setItem((RoomMoreItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(RoomMoreItemBean Item) {
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
