/*
 * Declares the member screen's back and help buttons, tab strip and ViewPager2 as public fields,
 * plus a memberHandler variable. MemberBinding fills these fields and routes the two button clicks
 * to that handler.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.ui.page.member.MemberActivity;

public abstract class MemberBaseBinding extends ViewDataBinding {

    // variables
    protected MemberActivity.ActivityHandler memberHandler;

    // 绑定项
    public final ImageView backButton;
    public final ImageView helpButton;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    /**
     * Arguments bind by position: MemberBinding passes bindings[3] as bgTop1 and bindings[1] as
     * backButton. Reordering the parameters breaks that mapping.
     */
    protected MemberBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView bgTop1, ImageView backButton, ImageView helpButton, TabLayout tabs, TextView tvVipTitle, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
