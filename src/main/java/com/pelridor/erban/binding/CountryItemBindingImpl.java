/*
 * Binds a row layout whose root LinearLayout holds a rounded icon image and a name text. The
 * constructor maps the three views into slots, clears the root's tag and requests a first bind.
 * Dirty flags track pending work, but executeBindings writes to no view and setCountryInfo keeps
 * nothing, so the views keep whatever the layout itself sets.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.zalbevia.home.CountryInfo;

public class CountryItemBindingImpl extends CountryItemBinding  {

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * it; the constructor's invalidateAll replaces it with 2 before that.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_country_icon, 1);
        sViewsWithIds.put(R.id.tv_country_name, 2);
    }

    @NonNull
    private final LinearLayout container;

    public CountryItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 sizes the slot array for indexes 0 to 2, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomRoundAngleImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, so the view's tag no longer carries
        // binding data.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // No variable feeds a view here, so a pass only resets the flags; after it
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts. Any other id returns false, so the caller
        // can tell that the variable does not belong to this layout.
        if (3 == variableId) {
            setCountryInfo((CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The argument is neither stored nor flagged, so the call schedules no rebind.
     */
    @Override
    public void setCountryInfo(@Nullable CountryInfo countryInfo) {

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single
            // full-invalidation bit 2 before the rebind is requested.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so no field change can arrive that
        // needs a rebind.
        return false;
    }

}
