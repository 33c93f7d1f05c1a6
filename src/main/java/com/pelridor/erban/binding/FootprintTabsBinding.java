/*
 * Exposes the header image, tab strip and ViewPager2 of a footprint screen as final fields set
 * once in the constructor, plus a protected close-handler variable for the concrete subclass to
 * use.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.ui.page.footprint.FootprintActivity;

public abstract class FootprintTabsBinding extends ViewDataBinding {
    protected FootprintActivity.CloseHandler footprintCallback;
    public final ImageView imageView;
    /**
     * Nothing in this class links tabLayout to viewPager, so any syncing of tabs with pages must
     * be wired by the code that uses this binding.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected FootprintTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TabLayout tabLayout,
                                   TextView footprintCurrentUserNumber, TextView footprintCurrentUserTitle,
                                   ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }


}
