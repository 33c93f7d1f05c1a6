/*
 * Holds typed references to the views of a screen with a title, left and right icons, an action
 * text, a tab indicator and a view pager, plus a slot for a click-handler variable. Subclasses
 * pass the views in through the protected constructor, which stores them once in final fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.ui.page.home.allevent.RoomAllEventActivity;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class AllEventActivityBinding extends ViewDataBinding {
    // variables
    protected RoomAllEventActivity.ClickHandler mActivityHandler;
    // views
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final MagicIndicator magicIndicator;
    public final DrawableTextView tvAction;
    public final TextView tvTitle;
    public final ViewPager viewPager;

    protected AllEventActivityBinding(Object bindingComponent, View root
            , int localFieldCount, ImageView ivLeft, ImageView ivRight, MagicIndicator magicIndicator, DrawableTextView tvAction, Guideline tvCenter, TextView tvTitle, ViewPager viewPager) {
        // The base class sizes its tracking of observed sources from localFieldCount, so a
        // subclass must pass the number of sources it registers.
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.magicIndicator = magicIndicator;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
