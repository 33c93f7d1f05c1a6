/*
 * Builds the person-edit screen's binding by locating its twelve views once and handing them to
 * the base class. The layout declares no variables or observables, so a binding pass only clears
 * the dirty flag. The static id table gives each child view a fixed slot in the bindings array,
 * and the private constructor reads those slots to fill the base fields.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.widget.DescriptionIcon;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class ActivityPersonEditBindingImpl extends ActivityPersonEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;

    static {
        // Slot 0 is the root, which mapBindings finds on its own, so child ids start at 1. The
        // array size of 12 passed to mapBindings must stay one larger than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nick_name, 1);
        sViewsWithIds.put(R.id.birthday, 2);
        sViewsWithIds.put(R.id.country, 3);
        sViewsWithIds.put(R.id.personal_string, 4);
        sViewsWithIds.put(R.id.person_edid_sex, 5);
        sViewsWithIds.put(R.id.location, 6);
        sViewsWithIds.put(R.id.open_couple_space_animate, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tips, 9);
        sViewsWithIds.put(R.id.photo_rv, 10);
        sViewsWithIds.put(R.id.actionclick, 11);
    }

    public ActivityPersonEditBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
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

    private ActivityPersonEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed by position into the base constructor. For example, bindings[2], from
        // R.id.birthday, lands in the second View parameter and becomes birthdayView. Likewise
        // bindings[1], from R.id.nick_name, becomes nickNameView, so reordering either list
        // changes which view each field holds.
        super(bindingComponent, view, 0, (TextView) bindings[11], (View) bindings[2], (View) bindings[3], (View) bindings[6], (View) bindings[1], (View) bindings[7], (View) bindings[5], (View) bindings[4], (RecyclerView) bindings[10], (DescriptionIcon) bindings[9], (AppToolBar) bindings[8]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
