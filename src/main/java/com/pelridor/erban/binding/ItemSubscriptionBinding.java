/*
 * Binds an ActivityDetail into a subscription card: cover image, title and user count, on top of
 * the view fields kept by ItemFindTopicBinding. The long item2 is the dirty bitmask: setItem ORs
 * in 0x1 and invalidateAll sets 0x2. executeBindings copies and clears it under the lock. On
 * either bit it reads the item and refreshes the three views together.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;

public class ItemSubscriptionBinding extends ItemFindTopicBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views bound without expressions to their bindings index, slots 4 to 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_subscription, 4);
        sViewsWithIds.put(R.id.iv_subscription, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
    }

    // bits of the bindings that still have to be executed
    private long item2 = -1L;

    public ItemSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout at slot 0 is the root and becomes subscriptionView; the LinearLayout at
        // slot 4 goes to the parent constructor.
        super(bindingComponent, root, 0, (CustomRoundAngleImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
        );
        // Only the root and the views with expressions have inflation tags to clear; the time text
        // and the icon were found through sViewsWithIds.
        coverImage.setTag(null);
        subscriptionView.setTag(null);
        userNumText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full bind; hasPendingBindings reports true until executeBindings resets item2 to 0.
            item2 = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (item2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 3 is the id of the item variable; other ids return false.
            case 3: {
                setItem((com.lannolio.live.ui.page.home.find.bean.ActivityDetail) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setItem(com.lannolio.live.ui.page.home.find.bean.ActivityDetail item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending full bind intact.
            item2 |= 0x1L;
        }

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
            dirtyFlags = item2;
            item2 = 0;
        }
        ActivityDetail item = this.item;

        String itemTitle = null;
        String itemImage = null;
        String string = null;

        if ((dirtyFlags & 0x3L) != 0) {
            int itemUserNum = 0;
            // With a null item, title and image stay null and the count stays 0.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();

                itemImage = item.getImage();
                // read item.user_num
                itemUserNum = item.getUserNum();
            }
            // String concatenation turns the int into text: a null item gives "0", and a user
            // count of 15 gives "15".
            string = "" + itemUserNum;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Cover, count and title are updated together, so one item change refreshes the whole
            // card.
            ImageBindingKt.loadUnlessEmpty(this.coverImage, itemImage, false, 0, false);
            TextViewBindingAdapter.setText(this.userNumText, string);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

}
