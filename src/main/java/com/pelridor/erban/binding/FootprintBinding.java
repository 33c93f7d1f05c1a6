/*
 * Binds a footprint screen with tabs and a view pager to a close handler. Its one piece of bound
 * behaviour is a click listener on the image at index 1, which calls the handler's close method.
 * No LiveData is observed, so the dirty bits come only from invalidateAll (4) and setHandler (2),
 * and executeBindings acts only on bit 4.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.ui.page.footprint.FootprintActivity;
import com.lannolio.live.ui.page.footprint.FootprintViewModel;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class FootprintBinding extends FootprintTabsBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_footprint, 2);
        sViewsWithIds.put(R.id.tv_footprint_title, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    private final ConstraintLayout mRoot;
    private final View.OnClickListener mClickCallback;
    private long mDirtyFlags = -1;

    public FootprintBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array holds 6 views: index 0 is the root, 1 is the clickable image, and 2
        // to 5 are found by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FootprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no field change is ever routed here and onFieldChange
        // just returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TabLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ViewPager2) bindings[5]);
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.mClickCallback = new ClickHandler(this, 1);
        // Bit 4 makes the first pass attach the click listener.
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
            this.mDirtyFlags = 4;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full rebind (bit 4) attaches the listener. Bit 2 from setHandler needs no view
        // work, because the click reads footprintCallback when it fires.
        if ((dirtyFlags & 4) != 0) {
            this.imageView.setOnClickListener(this.mClickCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 32 is routed to setViewModel and id 5 to setHandler; any other id returns false.
        if (32 == variableId) {
            setViewModel((FootprintViewModel) variable);
        } else if (5 == variableId) {
            setHandler((FootprintActivity.CloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(FootprintActivity.CloseHandler footprintCallback) {
        this.footprintCallback = footprintCallback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setViewModel(FootprintViewModel viewModel) {
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // There is a single source id, so sourceId is ignored. A click before setHandler, or after
        // the handler is set to null, does nothing.
        FootprintActivity.CloseHandler callbackHandler = this.footprintCallback;
        boolean callbackHandlerNotNull = callbackHandler != null;
        if (callbackHandlerNotNull) {
            callbackHandler.close();
        }
    }
}
