/*
 * Concrete toolbar binding that maps a layout whose root is a linear layout and whose AppToolBar
 * has the id toolbar. It hands the toolbar to its ToolbarBinding superclass and keeps the root
 * privately. There are no variables or observable fields, so executeBindings only clears the dirty
 * flags that invalidateAll sets and hasPendingBindings reads.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    /**
     * Slot 0 of the mapped array; kept only so its binding tag can be cleared in the constructor.
     */
    @Nullable
    private final LinearLayout mLayoutRoot;

    /**
     * Starts at -1, so a pass is pending from construction until executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;


    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[1] is the view with id toolbar and bindings[0] the root, as set by sViewsWithIds
     * and the two slots requested from mapBindings.
     */
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppToolBar) bindings[1]
        );
        mLayoutRoot = (LinearLayout) bindings[0];
        mLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
