/*
 * Binds one item of a find/activity list: an ActivityDetail's image, title and two integer counts
 * go into a rounded cover image and three TextViews. setFindBean stores the item in mItem, sets
 * dirty bit 0x1 and requests a rebind. executeBindings turns the item into strings, then pushes
 * them to the views when bit 0x1 or the full-rebind bit 0x2 is set. A null item still produces
 * output: null title and image, and "0" for both numbers.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;

public class FindItemBindingImpl extends FindItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final TextView erbanNoView;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 (iv_subscription) is found by id; slots 0 to 4 come from tagged views, and slot
        // 0, the FrameLayout container, is the root.
        sViewsWithIds.put(R.id.iv_subscription, 5);
    }

    public FindItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FindItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomRoundAngleImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.containerLayout.setTag(null);
        // Slot 3 is kept in this class, not passed to the superclass, so only executeBindings here
        // writes the erbanNo text.
        this.erbanNoView = (TextView) bindings[3];
        this.erbanNoView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 2 is the full-rebind bit; combined with setFindBean's 0x1 it makes up the 0x3 mask
            // tested in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; it is cast to ActivityDetail, so a value of another type for this
        // id fails the cast.
        if (3 == variableId) {
            setFindBean((ActivityDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        /**
         * Stores the item in mItem rather than a field named after the setter; executeBindings
         * reads it from mItem into a local once per pass.
         */
        public void setFindBean(ActivityDetail Item) {
            this.mItem = Item;
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringMItemErbanNo = null;
        int ItemErbanNo = 0;
        java.lang.String javaLangStringMItemUserNum = null;
        int ItemUserNum = 0;
        java.lang.String mItemTitle = null;
        ActivityDetail Item = this.mItem;
        java.lang.String mItemImage = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the getters are skipped, so title and image stay null and both
                // counts stay 0.
                if (Item != null) {
                    // read Item.title
                    mItemTitle = Item.getTitle();
                    // read Item.erbanNo
                    ItemErbanNo = Item.getErbanNo();
                    // read Item.image
                    mItemImage = Item.getImage();
                    // read Item.userNum
                    ItemUserNum = Item.getUserNum();
                }
                // Concatenation turns the ints into text, so an erbanNo of 1024 gives "1024" and a
                // missing item gives "0".
                javaLangStringMItemErbanNo = "" + ItemErbanNo;
                javaLangStringMItemUserNum = "" + ItemUserNum;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image URL is passed unchanged, even when null, together with fixed arguments
            // false, 0 and false.
            ImageBindingKt.loadUnlessEmpty(this.coverImage, mItemImage, false, 0, false);
            TextViewBindingAdapter.setText(this.erbanNoView, javaLangStringMItemErbanNo);
            // priceView shows the item's userNum count, and titleView shows the title.
            TextViewBindingAdapter.setText(this.priceView, javaLangStringMItemUserNum);
            TextViewBindingAdapter.setText(this.titleView, mItemTitle);
        }
    }
    }
