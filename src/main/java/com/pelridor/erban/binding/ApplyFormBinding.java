/*
 * Binds the apply-form layout, which has no variables or expressions, so the binding only locates
 * views and tracks a dirty state. The public constructor maps six slots. The private constructor
 * passes slots 1 to 5 to ToolBarEditBinding and calls invalidateAll. executeBindings then just
 * clears the flags.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ApplyFormBinding extends ToolBarEditBinding {
    // 视图项
    private final ConstraintLayout rootLayout;

    public ApplyFormBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Returns true for any id and any value, and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. Setting it makes hasPendingBindings return true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ApplyFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ToolBarEditBinding constructor order, not slot order: slot 5 goes
        // first, and slot 3, the EditText, goes last.
        super(bindingComponent, root, 0, (DrawableTextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (AppToolBar) bindings[1], (EditText) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only resets the flags, which turns
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        // These ids map to slots 1 to 5 of the array that the private constructor casts.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.user_input_content, 3);
        sViewsWithIds.put(R.id.tip_text, 4);
        sViewsWithIds.put(R.id.submit_application, 5);
    }
}
