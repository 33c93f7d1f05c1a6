/*
 * Binds a tab layout's name text to TabInfo.getName and keeps two image views for the superclass.
 * setTabInfo stores the value, sets bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings copies and clears the flags, and on either bit it writes the name, or null when
 * no TabInfo is set, into the text view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

public class TabItemBindingImpl extends TabItemBinding{

    /**
     * All bits start set until the constructor's invalidateAll assigns 2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 are found by id; slots 0 and 1 are the root and the name text, whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.iv_room_mode, 2);
        sViewsWithIds.put(R.id.iv_tabinfo_select, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;

    public TabItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setTabInfo call during the pass sets bit 1
        // again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabInfo tabInfo = this.tabInfo;
        java.lang.String nameTabInfo = null;

        // Mask 3 = 1|2. For example, right after construction the flags are 2, 2 & 3 = 2, so the
        // name is read, and it is null if no TabInfo has been set.
        if ((dirtyFlags & 3L) != 0) {

                // A null TabInfo leaves nameTabInfo null, so the text view is cleared rather than
                // left showing an earlier name.
                if (tabInfo != null) {
                    // read tabInfo.getName()
                    nameTabInfo = tabInfo.getName();
                }
        }
        // Same mask as the read, so the text is written exactly when the name was recomputed.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTabInfo);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only accepted variable; other ids return false.
        if (27 == variableId) {
            setTabInfo((TabInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabInfo(@Nullable TabInfo tabInfo) {
        // Only the reference is stored, so later changes inside the same TabInfo are not observed;
        // calling setTabInfo again is what refreshes the name.
        this.tabInfo = tabInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, which replaces any pending bit 1; mask 3 still covers
            // both.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0 in the constructor), so field changes never
        // cause a rebind.
        return false;
    }
}
