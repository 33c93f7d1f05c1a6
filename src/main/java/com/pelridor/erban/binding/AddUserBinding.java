/*
 * Connects the add-user layout to a single click listener through the data-binding cycle. The
 * public constructor maps the inflated view tree into a 15-slot array. The private constructor
 * casts those slots into the base fields and calls invalidateAll. setClickListener, or setVariable
 * with id 5, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears
 * dirtyFlags under the lock and assigns the listener if bit 0x1 or 0x2 is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

/**
 * One click listener serves seven views: the avatar, three rows and three labels.
 */
public class AddUserBinding extends AddUserBaseBinding {
    // 视图项
    private final LinearLayout rootLayout;

    public AddUserBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count. Index 0 is the root layout, 1 to 7 are the views whose tags the
        // private constructor clears, and 8 to 14 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false, which tells the caller this binding
        // has no such variable. A value that is not an OnClickListener fails the cast with
        // ClassCastException.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2 alone. executeBindings tests the mask 0x3, so this still
            // forces the listener to be reapplied to every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private AddUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout; a wrong index throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (EditText) bindings[11], (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (NestedScrollView) bindings[9], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[14], (AppToolBar) bindings[8], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[10]);
        // Each view that receives the listener has its tag cleared here, as does the root layout
        // below.
        this.ivAvatar.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rbAddinfoBoy.setTag(null);
        this.rbAddinfoGirl.setTag(null);
        this.labelThree.setTag(null);
        // setRootTag links the root view to this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first executeBindings. That pass applies whatever listener is set by then,
        // which may still be null.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with id 5, the same id that setVariable accepts for this variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing dirtyFlags inside the lock means a setter running during this pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers bit 0x1 from setClickListener and bit 0x2 from invalidateAll, and the
        // initial all-ones value also enters. A null listener is applied as well, which clears any
        // listener set earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAvatar.setOnClickListener(clickListener);
            this.rowOne.setOnClickListener(clickListener);
            this.rowTwo.setOnClickListener(clickListener);
            this.rowThree.setOnClickListener(clickListener);
            this.rbAddinfoBoy.setOnClickListener(clickListener);
            this.rbAddinfoGirl.setOnClickListener(clickListener);
            this.labelThree.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8 to 14 for views with no binding expression; mapBindings fills
     * those slots by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.nv_add_user_container, 9);
        sViewsWithIds.put(R.id.tv_nick, 10);
        sViewsWithIds.put(R.id.et_nick, 11);
        sViewsWithIds.put(R.id.tv_birth, 12);
        sViewsWithIds.put(R.id.tv_country_name, 13);
        sViewsWithIds.put(R.id.rv_add_user_country_list, 14);
    }
}
