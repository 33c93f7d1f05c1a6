/*
 * Fills one card layout from an ApproachItem. setViewModel stores the item and marks bit 0x1, and
 * invalidateAll marks 0x4. When either bit is set, executeBindings reads every item field at once,
 * derives visibility flags and text, and writes them into the card's icons and text views. No
 * observable fields are registered, so changes inside the item show only after setViewModel or
 * invalidateAll is called again.
 */
package com.pelridor.erban.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.erban.R;

/**
 * Bits of mDirtyFlags: 0x1 is a new item and 0x4 a full invalidation; the 0x5 mask tested in
 * executeBindings covers both.
 */
public class LayoutMallItemBindingImpl extends ItemRoomMicBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Slot 0, the root view; it is kept here because it is not passed to the parent constructor.
   */
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    // Views without binding expressions sit at fixed slots 9–12 of the 13-slot array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_container, 9);
    sViewsWithIds.put(R.id.iv_mall_play, 10);
    sViewsWithIds.put(R.id.iv_show, 11);
    sViewsWithIds.put(R.id.iv_no_show, 12);
  }

  @SuppressLint("RestrictedApi")
  public LayoutMallItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private LayoutMallItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The count of observed local fields is 0, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
    );
    this.avatarIcon.setTag(null);
    this.levelIcon.setTag(null);
    this.statusIconOne.setTag(null);
    this.statusIconTwo.setTag(null);
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.nameText.setTag(null);
    this.subText.setTag(null);
    this.valueText.setTag(null);
    this.tagText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 32 stores the item, while 31 passes the value to onClick and also reports success. Any other
   * id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (32 == variableId) {
      setViewModel((com.lannolio.live.approach.ApproachItem) variable);
    } else if (31 == variableId) {
      onClick((android.view.View) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets 0x1 so the next pass redraws everything from the new item. Passing null redraws with
   * default values.
   */
  @Override
  public void setViewModel(@Nullable com.lannolio.live.approach.ApproachItem viewModel) {
    this.itemViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so changes made during the pass are kept for the
    // next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lannolio.live.approach.ApproachItem viewModel = itemViewModel;
    java.lang.String viewModelEffectiveTimeDays = null;
    java.lang.String daysRemaining = null;
    java.lang.String viewModelGoldPrice = null;
    java.lang.String viewModelPrice = null;
    // field is discounted value
    boolean viewModelIsDiscounted = false;
    // saleType == 0
    boolean viewModelIsNoSaleType = false;
    // saleType != 0
    boolean viewModelIsHasSaleType = false;
    // field saleType
    int viewModelSaleType = 0;
    // field goldPrice
    int viewModelGoldPriceJavaLangObjectNull = 0;
    // field price
    int viewModelPriceJavaLangObjectNull = 0;
    // field effectiveTime
    java.lang.String viewModelEffectiveTime = null;
    // field daysRemaining
    java.lang.String viewModelDaysRemaining = null;
    // field picUrl
    java.lang.String viewModelPicUrlJavaLangObjectNull = null;

    // With a null item every value keeps its default of false, 0 or null. String concatenation
    // then turns a null effectiveTime into "null days" and the zero prices into "0".
    if ((dirtyFlags & 0x5L) != 0) {

      if (viewModel != null) {
        // read viewModel.isDiscounted
        viewModelIsDiscounted = viewModel.isDiscounted();
        // read viewModel.saleType
        viewModelSaleType = viewModel.getSaleType();
        // read viewModel.picUrl
        viewModelPicUrlJavaLangObjectNull = viewModel.getPicUrl();
        // read viewModel.effectiveTime
        viewModelEffectiveTime = viewModel.getEffectiveTime();
        // read viewModel.goldPrice
        viewModelGoldPriceJavaLangObjectNull = viewModel.getGoldPrice();
        // read viewModel.price
        viewModelPriceJavaLangObjectNull = viewModel.getPrice();
        // read viewModel.daysRemaining
        viewModelDaysRemaining = viewModel.getDaysRemaining();
      }


      // read viewModel.saleType != 0
      viewModelIsHasSaleType = (viewModelSaleType != 0);
      // read viewModel.saleType == 0
      viewModelIsNoSaleType = (viewModelSaleType == 0);


      // read viewModel.effectiveTime + " days"
      viewModelEffectiveTimeDays = (viewModelEffectiveTime) + (" days");
      // read viewModel.goldPrice + ""
      viewModelGoldPrice = (viewModelGoldPriceJavaLangObjectNull) + ("");
      // read viewModel.price + ""
      viewModelPrice = (viewModelPriceJavaLangObjectNull) + ("");
      // read viewModel.daysRemaining + " days"
      daysRemaining = (viewModelDaysRemaining) + (" days");
    }
    // Applies the values derived above. Example: saleType 0 shows statusIconOne and nameText (the
    // effective time) and hides statusIconTwo and subText, while any other saleType, say 2, does
    // the reverse. isDiscounted true shows avatarIcon and valueText with the gold price. tagText
    // always gets the price.
    if ((dirtyFlags & 0x5L) != 0) {

      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.avatarIcon,
          viewModelIsDiscounted);
      com.lannolio.live.binding.ImageBindingKt.loadAvatar(this.levelIcon,
          viewModelPicUrlJavaLangObjectNull);
      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.statusIconOne,
          viewModelIsNoSaleType);
      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.statusIconTwo,
          viewModelIsHasSaleType);
      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.nameText,
          viewModelIsNoSaleType);
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.nameText, viewModelEffectiveTimeDays);
      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.subText,
          viewModelIsHasSaleType);
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.subText, daysRemaining);
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.valueText, viewModelGoldPrice);
      com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.valueText,
          viewModelIsDiscounted);
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.tagText, viewModelPrice);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is caught by the 0x5 masks, so a full pass runs even when no item has been set.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public void onClick(View v) {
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
}
