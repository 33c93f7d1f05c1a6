/*
 * Binds a purchase-success dialog layout to an ErbanNoDetailViewModel and a DismissHandler.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes just the views
 * whose masks they hit. The item's three LiveData fields are observed through slots 0 to 2, which
 * are registered again whenever the item changes. The single click listener on titleText reads the
 * current handler at click time, so setting the handler never needs a view update.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.binding.ViewStyleAdapter;
import com.lannolio.live.approach.BuyNumberSuccessDialog.DismissHandler;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

/**
 * Dirty bits: 1, 2 and 4 mark changes in LiveData slots 0, 1 and 2, 8 marks a new shop item, 16 a
 * new handler, and 32 a full rebind.
 */
public class DialogBuyNumberSuccessBindingImpl extends MemberCardBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views found by id to their indices 5 to 11 in the bindings array; indices 0
     * to 4 are views found by binding tags, whose tags the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final TextView titleText2;
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_mall_item_top, 5);
        sViewsWithIds.put(R.id.iv_mall_vip, 6);
        sViewsWithIds.put(R.id.group_number, 7);
        sViewsWithIds.put(R.id.iv_headwear, 8);
        sViewsWithIds.put(R.id.iv_headwear_pic, 9);
        sViewsWithIds.put(R.id.iv_car, 10);
        sViewsWithIds.put(R.id.svga_shop_headwear, 11);
    }

    public DialogBuyNumberSuccessBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array holds 12 entries, indices 0 to 11, which the private constructor casts to the
        // typed views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private DialogBuyNumberSuccessBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observable slots that updateLiveDataRegistration may use.
        super(bindingComponent, view, 3, (TextView) bindings[3], (Group) bindings[7], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[6], (SVGAImageView) bindings[11], (TextView) bindings[4], (TextView) bindings[2]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // bit 32; every mask in executeBindings includes 32, so the first pass fills all views.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[1];
        this.titleText2.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        // Id 1 is handed back to _internalCallbackOnClick and is the only listener in this
        // binding.
        this.mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 32 is in every mask that
            // executeBindings tests.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the a(n, ...) calls in executeBindings: slot 0 holds item.icon,
        // slot 1 item.title and slot 2 item.name, whatever the handler names say.
        switch (localFieldId) {
            case 0:
                return onChangeLiveName((MutableLiveData) object, fieldId);
            case 1:
                return onChangeLiveTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeLiveIcon((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLiveName(MutableLiveData<String> w2, int fieldId) {
        // Only field id 0, a change of the whole value, marks the slot dirty; other ids return
        // false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveTitle(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveIcon(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public void setShopItem(@Nullable ErbanNoDetailViewModel ShopItem) {
        // Bit 8 is in the masks of all three LiveData branches, so a new item re-registers every
        // slot against its own LiveData, or unregisters them when the item is null.
        this.dataBean = ShopItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setShopListener(@Nullable DismissHandler ShopListener) {
        // No executeBindings mask contains bit 16, because the click callback reads detailItem at
        // click time.
        this.detailItem = ShopListener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 32 and 5 match the ids the two setters pass to notifyPropertyChanged; any other id
        // is refused with false.
        if (32 == variableId) {
            setShopItem((ErbanNoDetailViewModel) value);
        } else if (5 != variableId) {
            return false;
        } else {
            setShopListener((DismissHandler) value);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String nameGet = null;
        String titleGet = null;
        String iconGet = null;
        // Flags are copied and cleared together under the lock, so a change that arrives during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ErbanNoDetailViewModel item = this.dataBean;
        // 47 is 32 | 8 | 4 | 2 | 1: a full rebind, a new item or any LiveData change, so bit 16
        // alone skips the block. Example: a title change sets bit 2, which passes 42 but not 41 or
        // 44, so only the title is re-read and only countText is updated.
        if ((47 & dirtyFlags) != 0) {
            if ((41 & dirtyFlags) != 0) {
                MutableLiveData<String> iconLive = item != null ? item.icon : null;
                // With a null item the slot gets null, which drops its old observer and leaves
                // iconGet null.
                updateLiveDataRegistration(0, iconLive);
                if (iconLive != null) {
                    iconGet = iconLive.getValue();
                }
            }
            if ((42 & dirtyFlags) != 0) {
                MutableLiveData<String> titleLive = item != null ? item.title : null;
                updateLiveDataRegistration(1, titleLive);
                if (titleLive != null) {
                    titleGet = titleLive.getValue();
                }
            }
            if ((44 & dirtyFlags) != 0) {
                MutableLiveData<String> nameLive = item != null ? item.name : null;
                updateLiveDataRegistration(2, nameLive);
                if (nameLive != null) {
                    nameGet = nameLive.getValue();
                }
            }
        }
        if ((32 & dirtyFlags) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.titleText.setOnClickListener(this.mClickListener);
            // Every argument is a constant, so the style is applied only on a full rebind.
            ViewStyleAdapter.applyStyle(this.titleText, 0, -1, 0, 0.0f, 0.0f, 0.0f, 22.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, null, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, null, null, null);
        }
        if ((41 & dirtyFlags) != 0) {
            // Slot 0's value goes to titleText2, slot 2's to nameText and slot 1's to countText.
            TextViewBindingAdapter.setText(this.titleText2, iconGet);
        }
        if ((44 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameGet);
        }
        if ((42 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.countText, titleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The id is ignored since only id 1 exists; with no handler set the click does nothing.
        DismissHandler ShopListener = this.detailItem;
        boolean n = ShopListener != null;
        if (n) {
            ShopListener.close();
        }
    }
}
