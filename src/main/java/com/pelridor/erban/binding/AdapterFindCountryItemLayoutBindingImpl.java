/*
 * Binds one country row to a CountryInfo. setCountry, or setVariable with id 3, stores the value,
 * sets dirty bit 1 and requests a rebind. executeBindings takes and clears the flags under the
 * lock, then writes the country name to countryName. The constructor maps the root and five child
 * views into slots, clears the binding tags and schedules the first pass with invalidateAll.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.zalbevia.home.CountryInfo;

/**
 * Binds one country row. Dirty bits: 1 the CountryInfo variable and 2 full rebind. Mask 3 covers
 * both.
 */
public class AdapterFindCountryItemLayoutBindingImpl extends AdapterFindCountryItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers. Slots 0 and 1 are the root and countryName, which are found
     * by their binding tags, so the id-only views start at 2.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Only read or written under this object's lock, except for the constructor's -1.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_country_icon, 2);
        sViewsWithIds.put(R.id.iv_country_icon, 3);
        sViewsWithIds.put(R.id.iv_more_icon, 4);
        sViewsWithIds.put(R.id.tv_country_name, 5);
    }

    public AdapterFindCountryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterFindCountryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        // invalidateAll at the end of the constructor replaces this with 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already read these tags, so they are cleared once the views are in their
        // slots.
        this.rootLayout.setTag(null);
        countryName.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view.
        setRootTag(root);
        // Must come last, after every field is assigned, because it schedules the pass that reads
        // countryName.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock that executeBindings uses to take and clear the flags.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due: -1 before construction ends, 2 after invalidateAll,
            // 1 after setCountry.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the only id this layout accepts. Any other id returns false.
        if (3 == variableId) {
            this.setCountry((CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountry(CountryInfo countryInfo) {
        // Stored before the flag is set, because executeBindings reads this field only after it
        // has taken the flags.
        this.countryInfo = countryInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of property id 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed together, so a setter that runs during the view
            // update sets a fresh bit and gets another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String countryInfoCountryName = null;
        CountryInfo countryInfo = this.countryInfo;

        // For example, flags 1 after setCountry give 1 & 3 = 1, and flags 2 after invalidateAll
        // give 2 & 3 = 2. Both cases read the name.
        if ((dirtyFlags & 3) != 0) {
            // A null CountryInfo leaves the name null, so the text is set to null.
            if (countryInfo != null) {
                countryInfoCountryName = countryInfo.getCountryName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.countryName, countryInfoCountryName);
        }
    }
}
