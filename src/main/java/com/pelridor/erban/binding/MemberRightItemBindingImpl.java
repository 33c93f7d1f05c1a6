/*
 * Binds one member-right row from a MemberRightBean: the bean's icon image goes to
 * loadCircleAvatar on the icon, and its two texts go to nameText and descText. Setters and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and pushes the bean's values
 * into the views. The constructor maps four views from the root and ends with invalidateAll, so
 * the first pass always runs.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.data.bean.member.MemberRightBean;

/**
 * Binds one member-right row. Icon, name text and description text all come from memberRight.
 */
public class MemberRightItemBindingImpl extends MemberRightItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in the layout is bound, so none needs an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public MemberRightItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count, covering indexes 0 to 3 that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MemberRightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Runs last, so every view is assigned before the first rebind reads it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered here, so no field change ever schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock, so a setter call during this pass sets fresh bits and gets
            // another pass.
            this.mDirtyFlags = 0;
        }
        MemberRightBean memberRight = this.memberRight;
        String memberRightNewIconImage = null;
        String memberRightRightDesc = null;
        String memberRightDetailDesc = null;
        // nameText gets getDetailDesc and descText gets getRightDesc. A null memberRight passes
        // null to all three, which clears the texts on a recycled row.
        if ((dirtyFlags & 3) != 0 && memberRight != null) {
            memberRightDetailDesc = memberRight.getDetailDesc();
            memberRightNewIconImage = memberRight.getNewIconImage();
            memberRightRightDesc = memberRight.getRightDesc();
        }
        if ((dirtyFlags & 3) != 0) {
            ImageBindingKt.loadCircleAvatar(this.icon, memberRightNewIconImage);
            TextViewBindingAdapter.setText(this.nameText, memberRightDetailDesc);
            TextViewBindingAdapter.setText(this.descText, memberRightRightDesc);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 32 must equal the id setMemberRight passes to notifyPropertyChanged. Any other id
        // returns false.
        if (32 == variableId) {
            setMemberRight((MemberRightBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMemberRight(MemberRightBean memberRight) {
        this.memberRight = memberRight;
        synchronized (this) {
            // Mask 3 in executeBindings covers both a new bean (bit 1) and a full rebind (bit 2).
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
