/*
 * Binds a TagAdapter variable onto the title row's TagFlowLayout. setAdapter stores the adapter,
 * marks bit 0 dirty and requests a rebind, and executeBindings then hands the stored adapter to
 * TagFlowBindingKt.setTagAdapter. invalidateAll sets bit 1 instead, and since mask 3 covers both
 * bits, the adapter is applied on the first pass and after every setAdapter.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.binding.TagFlowBindingKt;
import com.lannolio.live.ui.widget.DescriptionIcon;
import com.pelridor.erban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TitleTagBinding extends TagFlowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_catagory, 2);
    }

    public TitleTagBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 belongs to this layout; returning false for other ids tells the
        // caller the variable was not used here.
        if (1 != i) {
            return false;
        }
        setAdapter((com.zhy.view.flowlayout.TagAdapter) obj);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private TitleTagBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. Slot 1 is the tag
        // layout, found through its binding tag, and slot 2 is the title icon, found through the
        // id table.
        super(bindingComponent, view, 0, (TagFlowLayout) bindings[1], (DescriptionIcon) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tagLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.zhy.view.flowlayout.TagAdapter adapter = this.tagAdapter;
        // For example, setAdapter(null) still sets bit 0, so a null adapter is passed on to
        // setTagAdapter rather than skipped.
        if ((dirtyFlags & 3) != 0) {
            TagFlowBindingKt.setTagAdapter(this.tagLayout, adapter);
        }
    }

    public void setAdapter(com.zhy.view.flowlayout.TagAdapter adapter) {
        this.tagAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }
}
