/*
 * Binds a layout made of a single FrameLayout root with no ids, variables or observed fields. The
 * constructor maps the root into a one-slot array, clears its tag and calls invalidateAll. The
 * executeBindings pass that follows only resets the dirty flag, after which hasPendingBindings
 * reports false.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleFrameBindingImpl extends SingleFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout flRoot;
    /**
     * Holds -1 before construction finishes, 1 after invalidateAll, and 0 once executeBindings has
     * run.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With both tables null, mapBindings finds no includes and no id-only views, so the array
        // holds just the root at slot 0.
        sViewsWithIds = null;
    }

    public SingleFrameBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, SingleFrameBindingImpl.sIncludes, SingleFrameBindingImpl.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private SingleFrameBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                   @NonNull
                                           Object[] bindings) {
        // Zero observed local fields are passed up, so no LiveData is ever registered.
        super(bindingComponent, root, 0);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables exist here; every id returns true and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so every field change is declined.
        return false;
    }
}
