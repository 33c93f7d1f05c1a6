/*
 * Copies a MemberRightBean into a row's views. setMemberRight stores the bean, sets dirty bit 0x1
 * and requests a rebind, and executeBindings then reads the bean's icon image, detail text and
 * right description and writes them to the icon and the two text views. invalidateAll sets bit 0x2
 * instead, which forces the same full write. The bits are shared between the setters and
 * executeBindings under a lock on this.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.member.MemberRightBean;
import com.lannolio.live.binding.ImageBindingKt;

public class MemberRightBindingImpl extends MemberRightBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all four views carry binding tags, so mapBindings finds them by tag alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    public MemberRightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MemberRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: detailText gets slot 3 and rightDescText slot 2, so
        // the layout's tag numbering decides which TextView is which.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.detailText.setTag(null);
        this.rightDescText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask checked by executeBindings, so the constructor's call
            // guarantees a first full bind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 32 is the bean; other ids return false and leave the binding untouched.
        if (32 == variableId) {
            setMemberRight((MemberRightBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMemberRight(MemberRightBean MemberRight) {
        this.mMemberRight = MemberRight;
        synchronized (this) {
            // OR-ing keeps any full-redraw bit already pending; for example 0x2 | 0x1 gives 0x3,
            // and one pass serves both.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a bean set during the pass marks the next pass
            // instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String memberRightDetailDesc = null;
        java.lang.String memberRightNewIconImage = null;
        java.lang.String memberRightRightDesc = null;
        MemberRightBean memberRightValue = mMemberRight;
        java.lang.String memberRightDetailDesc1 = null;
        java.lang.String memberRightNewIconImage1 = null;
        java.lang.String memberRightRightDesc1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves all three strings null, and those nulls are still handed to
            // loadCircleAvatar and setText rather than skipped.
            if (memberRightValue != null) {
                // read memberRight.detailDesc
                memberRightDetailDesc = memberRightValue.getDetailDesc();
                // read memberRight.newIconImage
                memberRightNewIconImage = memberRightValue.getNewIconImage();
                // read memberRight.rightDesc
                memberRightRightDesc = memberRightValue.getRightDesc();
            }
            memberRightDetailDesc1 = memberRightDetailDesc;
            memberRightNewIconImage1 = memberRightNewIconImage;
            memberRightRightDesc1 = memberRightRightDesc;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingKt.loadCircleAvatar(this.icon, memberRightNewIconImage1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, memberRightDetailDesc1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightDescText, memberRightRightDesc1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
