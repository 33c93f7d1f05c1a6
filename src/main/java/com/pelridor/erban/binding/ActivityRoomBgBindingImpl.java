/*
 * Binds a layout whose only view is a root ConstraintLayout and which has no variables or observed
 * fields, so a rebind only clears the pending bit.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRoomBgBindingImpl extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRootContainer;
    private long mDirtyFlags;

    public ActivityRoomBgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityRoomBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 0 means no observed field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        mRootContainer = (ConstraintLayout) o[0];
        mRootContainer.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, yet nothing is stored, since the layout uses no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so executing only marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
