/*
 * Abstract binding for one gift item that keeps four views under new names (icon as giftIcon,
 * rootLayout as itemLayout, title as nameText, price as priceText) and declares setGiftInfo for a
 * subclass to implement.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.gift.GiftInfo;

public abstract class GiftItemBinding extends ViewDataBinding {

    public final ImageView giftIcon;
    public final ConstraintLayout itemLayout;
    public final TextView nameText;
    public final TextView priceText;

    protected GiftInfo giftInfo;



    protected GiftItemBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             ImageView icon,
                             ConstraintLayout rootLayout,
                             TextView title,
                             TextView price) {
        super(bindingComponent, root, localFieldCount);
        this.giftIcon = icon;
        this.itemLayout = rootLayout;
        this.nameText = title;
        this.priceText = price;
    }

    /**
     * The argument is marked nullable, so every implementation has to accept null without failing.
     */
    public abstract void setGiftInfo(@Nullable GiftInfo info);
}
