/*
 * Attaches one click listener to the settings screen's fourteen tappable views and binds no other
 * data. setClickListener stores the listener in the inherited field, sets dirty bit 1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and, when bit 1 or 2 is
 * set, applies that listener to every view. The constructor's call to invalidateAll sets bit 2, so
 * the first pass runs even if no listener was ever set. setVariable sends variable id 5 to
 * setClickListener and reports any other id as not handled.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

/**
 * Binds one click listener shared by fourteen views. Nothing here is observed.
 */
public class ActivitySettingBindingImpl extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar, iv_item_guild and versions have ids only. Their slots 15..17 come after the bound
     * views 0..14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.iv_item_guild, 16);
        sViewsWithIds.put(R.id.versions, 17);
    }

    private final ScrollView mRoot;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before invalidateAll
     * narrows the flags to 2.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array size, covering indices 0..17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass fixes which slot feeds which field; a slot whose view has another type
        // throws ClassCastException here, and a wrong but type-compatible slot silently binds the
        // wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[14], (ImageView) bindings[16], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (RelativeLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[7], (AppToolBar) bindings[15], (TextView) bindings[5], (TextView) bindings[17]);
        // Each bound view's layout tag is cleared once mapBindings has located the view by it.
        this.titleText.setTag(null);
        this.mRoot = (ScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.firstRow.setTag(null);
        this.firstValue.setTag(null);
        this.secondValue.setTag(null);
        this.secondRow.setTag(null);
        this.thirdLabel.setTag(null);
        this.thirdValue.setTag(null);
        this.fourthLabel.setTag(null);
        this.fourthValue.setTag(null);
        this.fifthLabel.setTag(null);
        this.fifthValue.setTag(null);
        this.sixthLabel.setTag(null);
        this.sixthValue.setTag(null);
        this.seventhLabel.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the full rebind and bit 1 is a new click listener. Mask 3 in
            // executeBindings reacts to either.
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
            // Copying and clearing the flags under the lock means a setClickListener call during
            // the pass sets bit 1 again and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so all fourteen views get the same instance even if the listener
        // changes mid-pass.
        View.OnClickListener clickListenerRequest = this.clickListener;
        // Every view gets the same listener, so the listener must tell views apart by the View it
        // receives. Passing null removes the listener from all fourteen.
        if ((dirtyFlags & 3) != 0) {
            this.titleText.setOnClickListener(clickListenerRequest);
            this.firstRow.setOnClickListener(clickListenerRequest);
            this.firstValue.setOnClickListener(clickListenerRequest);
            this.secondValue.setOnClickListener(clickListenerRequest);
            this.secondRow.setOnClickListener(clickListenerRequest);
            this.thirdLabel.setOnClickListener(clickListenerRequest);
            this.thirdValue.setOnClickListener(clickListenerRequest);
            this.fourthLabel.setOnClickListener(clickListenerRequest);
            this.fourthValue.setOnClickListener(clickListenerRequest);
            this.fifthLabel.setOnClickListener(clickListenerRequest);
            this.fifthValue.setOnClickListener(clickListenerRequest);
            this.sixthLabel.setOnClickListener(clickListenerRequest);
            this.sixthValue.setOnClickListener(clickListenerRequest);
            this.seventhLabel.setOnClickListener(clickListenerRequest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returning false for any other id tells the caller the variable does not belong to this
        // layout.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the flag is set, so the pass triggered below sees the new
        // listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged informs observers of this binding, while requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
