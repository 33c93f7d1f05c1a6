/*
 * Binds one View.OnClickListener to five views of the recording layout: the play, pause and stop
 * images and the record and retry layouts. setClickListener stores the listener, marks bit 0x1 and
 * requests a rebind. executeBindings then sets that same listener on all five views. No LiveData
 * is observed, so only the setter or invalidateAll can trigger a pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class ToolbarRecordBindingImpl extends ToolbarRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine views are found by ID at indices 6 to 14; indices 1 to 5 are views found by their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.tv_chronometer, 8);
        sViewsWithIds.put(R.id.ll_record, 9);
        sViewsWithIds.put(R.id.fl_record, 10);
        sViewsWithIds.put(R.id.iv_try_listen, 11);
        sViewsWithIds.put(R.id.tv_try_listen, 12);
        sViewsWithIds.put(R.id.iv_retry_record, 13);
        sViewsWithIds.put(R.id.tv_state, 14);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ToolbarRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: index 0 is the root RelativeLayout, 1 to 5 are tagged views, and 6 to 14
        // are views found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ToolbarRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observer slots exist. The indices are out of order, for
        // example imagePause comes from 3 and imageStop from 2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (AppToolBar) bindings[6]
                , (LinearLayout) bindings[4]
                , (Chronometer) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
        );
        // Only the five tagged views and the root have their marker tags cleared; views found by
        // ID carried none.
        this.imagePlay.setTag(null);
        this.imagePause.setTag(null);
        this.imageStop.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutRecordButton.setTag(null);
        this.layoutRetryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Assigns bit 0x2 rather than ORing it, which forces the listener to be reapplied on
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice returns false and requests no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setter call made during
        // this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 matches either a new listener (0x1) or a full invalidation (0x2); in both cases all
        // five views receive the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting a non-null listener also makes the view clickable.
            this.imagePlay.setOnClickListener(clickListener);
            this.imagePause.setOnClickListener(clickListener);
            this.imageStop.setOnClickListener(clickListener);
            this.layoutRecordButton.setOnClickListener(clickListener);
            this.layoutRetryButton.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
