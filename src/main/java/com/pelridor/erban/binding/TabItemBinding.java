/*
 * Holds the icon and badge images for one tab, plus a nullable TabInfo slot. The abstract
 * setTabInfo lets a subclass receive the TabInfo.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.TabInfo;

public abstract class TabItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivBadge;
    @Nullable
    protected TabInfo tabInfo;

    protected TabItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivIcon
            , ImageView ivBadge
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivBadge = ivBadge;
    }

    /**
     * Implementations store the TabInfo and use it to update ivIcon and ivBadge; null is allowed.
     */
    public abstract void setTabInfo(@Nullable TabInfo TabInfo);
}
