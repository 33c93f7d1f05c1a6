/*
 * Abstract binding that exposes two DescriptionIcon views from one layout to subclasses and
 * callers.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.widget.DescriptionIcon;

public abstract class DescriptionIconBinding extends ViewDataBinding {

    // views
    public final DescriptionIcon descriptionIcon;
    public final DescriptionIcon titleCatagory;

    protected DescriptionIconBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull DescriptionIcon iconLeft
        , @NonNull DescriptionIcon iconRight
        ) {
        super(bindingComponent, root, localFieldCount);
        // The left icon is published as descriptionIcon and the right one as titleCatagory, so
        // callers pick a side by these field names.
        this.descriptionIcon = iconLeft;
        this.titleCatagory = iconRight;
    }
}
