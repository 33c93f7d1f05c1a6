/*
 * Binds a layout whose only mapped view is its ConstraintLayout root. It accepts a PkMainViewModel
 * under id 32 but binds nothing from it. setPkInfo ignores its argument and requests no rebind.
 * executeBindings only clears the dirty mask, so the pending state set by invalidateAll lasts
 * until the first pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.pk.PkMainViewModel;

public class PkInfoBinding extends EmptyBindingBase {

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no view is looked up by id; mapBindings fills its single slot, the root, from
     * the layout.
     */
    private static final SparseIntArray viewIdMap = null;

    public PkInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value other than a PkMainViewModel under id 32 fails the cast; any other id returns
        // false.
        if (32 == variableId) {
            setPkInfo((PkMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Drops the argument: it writes no field, sets no dirty bit and requests no rebind.
     */
    public void setPkInfo(PkMainViewModel pkMainViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is all a pass does, and it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private PkInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
