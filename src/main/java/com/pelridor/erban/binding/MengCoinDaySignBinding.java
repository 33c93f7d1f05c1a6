/*
 * Holds nine views that mapBindings finds and passes to MengCoinBinding: a ConstraintLayout root,
 * five ImageViews, an SVGAImageView and two TextViews. It binds no data and registers no
 * observers. The constructor marks the binding dirty and requests a rebind, and executeBindings
 * only clears the flags. setVariable accepts a MengCoinBean under id 32 without keeping it.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.zalbevia.mengcoin.MengCoinBean;

public class MengCoinDaySignBinding extends MengCoinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_day_sign_stroke, 1);
        sViewsWithIds.put(R.id.view_gift_name, 2);
        sViewsWithIds.put(R.id.iv_day_sign_src, 3);
        sViewsWithIds.put(R.id.iv_day_sign_gold, 4);
        sViewsWithIds.put(R.id.svga_day_sign, 5);
        sViewsWithIds.put(R.id.iv_day_sign_complete_bg, 6);
        sViewsWithIds.put(R.id.iv_day_sign_complete, 7);
        sViewsWithIds.put(R.id.tv_gold_num, 8);
    }

    public MengCoinDaySignBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots: slots 1 to 8 come from the ids in sViewsWithIds, and slot 0
        // becomes the ConstraintLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the base class parameter order, not slot order; for example slot 7 is the
     * second view passed and slot 1 is the sixth.
     */
    private MengCoinDaySignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 registration slots, so onFieldChange never receives a change.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (SVGAImageView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );
        // All ones only until invalidateAll() below overwrites it with 0x2.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Clears the tag that mapBindings read to locate the root layout.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can be found from it.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingParameter, int viewModelFieldsId) {

        // Nothing is observed, so there is never a change to report and no rebind is requested
        // from here.
        return false;
    }

    /**
     * Say if the bindings should run, or wait until something is calling
     * {@link ViewDataBinding#requestRebind()}.
     */

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only invalidateAll() and the constructor ever set flags, so this is true just before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assign all the dirty flags to indicate that all bindings should run, even
     * if no data changes.
     */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here; 0x2 keeps hasPendingBindings() true until
            // executeBindings() runs.
            mDirtyFlags = 0x2;
        }
        // Schedules executeBindings(), which here only clears the flag set just above.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32 is handled, and the value is cast to MengCoinBean, so another type throws
        // ClassCastException; any other id returns false.
        if (32 == variableId) {
            setCoinBean((MengCoinBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoinBean(MengCoinBean CoinBean) {
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
