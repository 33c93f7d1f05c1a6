/*
 * Binds one GiftInfo to a gift row: the image URL, the gift name, and the gold price shown as
 * text. Setting the variable marks a dirty bit and asks for a rebind. The later executeBindings
 * pass takes and clears the bits under the lock, reads the bean once, and pushes the values into
 * the three views. invalidateAll, called from the constructor, forces the first full pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.binding.ImageBindingKt;

public class GiftItemBindingImpl extends GiftItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public GiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the tagged layout, with no included layouts and no
        // id-only views; slot 0 is the row's ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other code.
        this.giftIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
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
                // This assigns rather than ORs, which drops the all-ones start value; bit 0x2
                // alone is enough because executeBindings tests the mask 0x3.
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
          // Only variable id 32 is accepted. Any other id returns false, so the caller learns this
          // layout lacks that variable; an object of the wrong type fails the cast.
          if (32 == variableId) {
            setGiftInfo((com.zalbevia.gift.GiftInfo) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setGiftInfo(@Nullable com.zalbevia.gift.GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a setter that runs during
            // the pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int giftInfoGoldPrice = 0;
        com.zalbevia.gift.GiftInfo giftInfo = this.giftInfo;
        java.lang.String giftInfoGoldPriceJavaLangString = null;
        java.lang.String giftInfoGiftName = null;
        java.lang.String giftInfoGiftUrl = null;

        // The mask 0x3 covers both the giftInfo bit and the full-invalidate bit. With a null
        // giftInfo the price stays 0 and the name and URL are passed on as null, so the price text
        // becomes "0". A goldPrice of 120 gives "120".
        if ((dirtyFlags & 0x3L) != 0) {



                if (giftInfo != null) {
                    // read giftInfo.goldPrice
                    giftInfoGoldPrice = giftInfo.getGoldPrice();
                    // read giftInfo.giftName
                    giftInfoGiftName = giftInfo.getGiftName();
                    // read giftInfo.giftUrl
                    giftInfoGiftUrl = giftInfo.getGiftUrl();
                }


                // read ("") + (giftInfo.goldPrice)
                giftInfoGoldPriceJavaLangString = ("") + (giftInfoGoldPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingKt.loadCountryFlag(this.giftIcon, giftInfoGiftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, giftInfoGiftName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, giftInfoGoldPriceJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
