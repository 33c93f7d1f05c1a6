/*
 * Binds a back icon's click to a RoomBgFragment.ClickProxy on a screen that holds a TabLayout and
 * a ViewPager2. setHandler stores the proxy and marks bit 0x1, but executeBindings acts only on
 * the full-invalidate bit 0x2, which attaches the single click listener. Each click then reaches
 * the proxy's onBackClick when a proxy is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

/**
 * The only binding is the back-button click. The listener reads handler at click time, so
 * changing the handler never needs the listener set again.
 */
public class RoomBgTabsBinding extends RoomBgBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tabs and the view pager are found by id at slots 2 and 3; slot 0 is the root layout
        // and slot 1 is the back icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public RoomBgTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots in all, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoomBgTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.backIcon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears the all-ones start value and leaves just the bit that
                // attaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
          // Only id 5 is known, and it maps to setHandler; other ids return false.
          if (5 == variableId) {
            setHandler((com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgFragment.ClickProxy) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    public void setHandler(@Nullable com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgFragment.ClickProxy Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 still triggers a rebind pass, but that pass writes no view because
            // executeBindings tests only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a setter running during the
        // pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backIcon.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // handler
        com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgFragment.ClickProxy handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // handler was copied to a local above, so a concurrent setHandler(null) cannot clear it
        // between this check and the call.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
