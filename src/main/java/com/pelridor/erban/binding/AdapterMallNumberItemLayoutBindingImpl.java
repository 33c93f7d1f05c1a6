/*
 * Binds a number-library list item to an ErbanNoLibraryBean. setItem, or setVariable with id 32,
 * stores the bean, sets dirty bit 1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock and, when bit 1 or 2 is set, writes the bean's number to subtitleText. The
 * constructor clears the tags on the root card and subtitleText, then calls invalidateAll so the
 * first pass runs.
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

import com.google.android.material.card.MaterialCardView;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;
import com.pelridor.erban.R;

/**
 * List item binding that shows the item's number in subtitleText. The other child views are found
 * by id only.
 */
public class AdapterMallNumberItemLayoutBindingImpl extends NoLibraryItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the root and bindings[1] (subtitleText) carry bindings; slots 2..6 are id-only
        // views.
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.iv_mall_vip, 3);
        sViewsWithIds.put(R.id.iv_gold_tips, 4);
        sViewsWithIds.put(R.id.tv_gold_old, 5);
        sViewsWithIds.put(R.id.tv_number_pirce, 6);
    }

    /**
     * The root card in slot 0. It is kept only so that its tag can be cleared.
     */
    private final MaterialCardView mRoot;
    /**
     * -1 marks every bit as pending until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;

    public AdapterMallNumberItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0, subtitleText at 1 and the id-only views at 2 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdapterMallNumberItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 4
        // (iv_gold_tips) is passed before slot 3 (iv_mall_vip).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[6]);
        this.mRoot = (MaterialCardView) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Must run after the tags are cleared, because it schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means setItem or invalidateAll has run since the last pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setter called during the update mark a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itemErbanNo = null;
        ErbanNoLibraryBean item = this.item;
        // A null item leaves the text null, so a recycled row shows empty text instead of the
        // previous number.
        if ((dirtyFlags & 3) != 0 && item != null) {
            itemErbanNo = item.getErbanNo();
        }
        // For example, flags 2 from the constructor with no item set write null, so the text is
        // empty.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemErbanNo);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 32 is the only id accepted. Any other id returns false.
        if (32 == variableId) {
            setItem((ErbanNoLibraryBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ErbanNoLibraryBean item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 marks a new item. Bit 2 from invalidateAll forces the same update through mask
            // 3.
            this.mDirtyFlags |= 1;
        }
        // Listeners for property id 32 are told before the rebind is requested.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
