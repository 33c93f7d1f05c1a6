/*
 * Concrete web page binding. It maps the root, progress bar and WebView into a three-slot array
 * and passes them to the base class. Since the layout has no variables or observables, a binding
 * pass just clears the dirty flag.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

public class WebPageBindingImpl extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_progress, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings was asked for 3 slots: slots 1 and 2 come from the id table and slot 0 is
        // the root.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ProgressBar) bindings[1], (WebView) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirty bit 1, so hasPendingBindings stays true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, resetting the flag under the lock is the whole pass; it pairs with
        // invalidateAll, which sets the flag under the same lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
