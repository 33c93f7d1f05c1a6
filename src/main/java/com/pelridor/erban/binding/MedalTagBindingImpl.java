/*
 * Binds the medal tag layout to a TagAdapter. setTagAdapter stores the adapter, marks bit 0x1 and
 * requests a rebind. executeBindings then passes the adapter to TagFlowBindingKt.setTagAdapter on
 * tagLayout. No LiveData or observable fields are watched, so bindings refresh only through the
 * setter or invalidateAll.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.binding.TagFlowBindingKt;
import com.pelridor.erban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MedalTagBindingImpl extends MedalTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The medal image is found by ID at index 2; the TagFlowLayout at index 1 is found by its
        // layout tag.
        sViewsWithIds.put(R.id.medal_img, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MedalTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, 1 is the tagged TagFlowLayout and 2 is
        // the image found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MedalTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots exist, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TagFlowLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tags so the root and tag layout tags are free for other use.
        this.rootLayout.setTag(null);
        this.tagLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the adapter
        // unchanged.
        if (1 == variableId) {
            setTagAdapter((com.zhy.view.flowlayout.TagAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null, which is then passed on as null on the next binding pass.
     */
    public void setTagAdapter(@Nullable com.zhy.view.flowlayout.TagAdapter TagAdapter) {
        this.adapter = TagAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x2 instead of ORing it; 0x2 alone forces the adapter to be applied
            // again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so a setter call made during this
        // pass sets new bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zhy.view.flowlayout.TagAdapter TagAdapter = this.adapter;
        // 0x3 matches either a new adapter (0x1) or a full invalidation (0x2), so both cases
        // reapply the adapter to tagLayout.
        if ((dirtyFlags & 0x3L) != 0) {

            TagFlowBindingKt.setTagAdapter(this.tagLayout, TagAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tagAdapter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
