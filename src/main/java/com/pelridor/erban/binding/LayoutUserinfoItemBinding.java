/*
 * Holds one profile item for a row of 44 mapped views and observes nothing. setUser stores the
 * item and sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears both bits.
 * When either bit was set, it copies the item's extra into textNine only for a non-null item of
 * itemType 5. Every other view keeps whatever it was given elsewhere.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.ProfileItem;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds one profile row. The row's views are filled by UserInfoAdapter from the item it sets, so
 * the binding holds the item and sets only a title row's title; nothing in the layout is observed.
 */
public class LayoutUserinfoItemBinding extends AbstractUserProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 1 item, 2 full rebind
    private long mDirtyFlags = -1;

    public LayoutUserinfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // With sViewsWithIds null, only tagged views fill the 45 slots. Index 44 is the root
        // layout and indices 1 to 43 are the groups, images and texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private LayoutUserinfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[44], (Group) bindings[1], (Group) bindings[2], (Group) bindings[3],
                (Group) bindings[4], (Group) bindings[5], (Group) bindings[6], (Group) bindings[7],
                (Group) bindings[8], (Group) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14],
                (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17],
                (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20],
                (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23],
                (ImageView) bindings[24], (ImageView) bindings[25], (ImageView) bindings[26],
                (ImageView) bindings[27], (SVGAImageView) bindings[28], (TextView) bindings[29],
                (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32],
                (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35],
                (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38],
                (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41],
                (TextView) bindings[42], (TextView) bindings[43]);
        // Each slot is cast to View and dereferenced, so every entry of bindings must hold a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Replaces the initial -1 with 2, so the first pass runs the title check even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 held before invalidateAll
            // runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 30 returns false and changes nothing.
        if (30 == variableId) {
            setUser((ProfileItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUser(ProfileItem userModel) {
        this.mUserModel = userModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Nothing here calls requestRebind, so the new item reaches the view only on a rebind
        // requested elsewhere.
        notifyPropertyChanged(30);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a setUser during this pass from being lost,
        // because its bit 0x1 stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // a title row (itemType 5) shows its title, the item's extra
        if ((dirtyFlags & 3) != 0 && mUserModel != null && mUserModel.getItemType() == 5) {
            textNine.setText(mUserModel.getExtra());
        }
    }
}
