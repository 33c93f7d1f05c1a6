/*
 * Binds a "more" menu item layout with an icon and a name text inside a ConstraintLayout root. The
 * constructor hands the three mapped views to the superclass, clears the root's tag and requests a
 * first bind. The dirty flags only record pending work, because executeBindings updates no view
 * and setItem keeps nothing.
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
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomMoreItemBean;
import com.pelridor.erban.R;

public class RoomMoreItemBindingImpl extends RoomMoreItemBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map the icon to slot 1 and the name text to slot 2; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_room_more_item, 1);
        sViewsWithIds.put(R.id.tv_room_more_item_name, 2);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public RoomMoreItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indexes 0 to 2, the highest id-mapped slot being 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoomMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // layoutItem is the root passed as bindings[0]; its tag is cleared once the view is held.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false after the first pass.
        synchronized (this) {
            mDirtyFlags = 0L;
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
            // Assigns 2, replacing any earlier bits, before requesting the rebind.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observed fields, so there is never a change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 32 is the only accepted variable; other ids return false so the caller knows the
        // variable belongs elsewhere.
        if (32 == variableId) {
            setItem((RoomMoreItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is neither stored nor flagged, so the call schedules no rebind.
     */
    @Override
    public void setItem(@Nullable RoomMoreItemBean item) {

    }
}
