/*
 * Abstract binding for the room background screen that keeps a back icon, a tab strip and a
 * ViewPager2, renamed from back, tabs and pager, and holds a protected click proxy that nothing in
 * this class assigns.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgFragment;

public abstract class RoomBgBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected RoomBgFragment.ClickProxy handler;

    protected RoomBgBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView back,
            TabLayout tabs,
            ViewPager2 pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = back;
        this.tabLayout = tabs;
        this.viewPager = pager;
    }
}
