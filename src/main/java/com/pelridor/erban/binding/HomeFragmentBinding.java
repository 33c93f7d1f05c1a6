/*
 * Holds the views of the home fragment layout: banner and notice images, a list, an SVGA player,
 * several text views, a tab indicator, a pager and a view stub. It also keeps three nullable
 * variable slots. The constructor receives 25 views but stores only the ones exposed as fields.
 * Several of them are stored under different names, for example ivCount becomes ivHead and
 * mgTabLayout becomes indicator.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannolio.live.daysign.DaySignDialog.SignClickHandler;
import com.lannolio.live.viewmodel.sign.SignViewModel;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivNotice;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SVGAImageView svgPlayer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * These three protected slots are only declared here; nothing in this class sets or reads
     * them.
     */
    @Nullable
    protected androidx.recyclerview.widget.ListAdapter layoutManager;
    @Nullable
    protected SignClickHandler bannerViewModel;
    @Nullable
    protected SignViewModel homeViewModel;
    /**
     * Wraps a ViewStub that can be inflated later, so the view it holds may not exist until then.
     */
    @NonNull
    public final ViewStubProxy observable;

    /**
     * Parameters include rootLayout, backgroundView, llBanner, pbPrice and tvStatus, which are
     * accepted but not kept.
     */
    protected HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView backgroundView
            , ImageView ivBanner
            , ImageView ivNotice
            , ImageView ivCount
            , LinearLayout llBanner
            , LinearLayout layoutContainer
            , ProgressBar pbPrice
            , RecyclerView recyclerList
            , SVGAImageView svgPlayer
            , TextView tvTitle
            , TextView tvStatus
            , TextView tvSubtitle
            , TextView tvDesc
            , TextView tvTime
            , TextView tvPrice
            , TextView tvCount
            , TextView tvTag
            , TextView tvLabel
            , ImageView ivBadge
            , MagicIndicator mgTabLayout
            , ImageView ivLeft
            , ImageView ivRight
            , ViewPager2 viewPager
            , ViewStubProxy observable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBanner = ivBanner;
        this.ivNotice = ivNotice;
        // The ivCount argument is the view exposed as ivHead.
        this.ivHead = ivCount;
        this.layoutContainer = layoutContainer;
        this.recyclerList = recyclerList;
        this.svgPlayer = svgPlayer;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvPrice = tvPrice;
        this.tvCount = tvCount;
        this.tvTag = tvTag;
        this.tvLabel = tvLabel;
        this.ivBadge = ivBadge;
        // The mgTabLayout argument is the view exposed as indicator.
        this.indicator = mgTabLayout;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.viewPager = viewPager;
        this.observable = observable;
    }

}
