/*
 * Holds a list screen with two tab rows, a title, two more text views and two view-stub slots.
 * Protected variables hold a view model, an adapter and an action handler. A concrete subclass
 * supplies every view through the constructor, and the fields never change afterwards.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.mall.number.list.MallNumberFragment;
import com.lannolio.live.mall.viewmodel.ErbanNoViewModel;

public abstract class HomeTabBinding extends ViewDataBinding {

    protected ErbanNoViewModel tabViewModel;

    public final RecyclerView recyclerView;
    public final TabLayout tabClassify;
    public final TabLayout tabLevel;
    public final TextView tvTitle;
    public final TextView tvRetry;
    public final TextView tvGiveGoods;
    public final ViewStubProxy vs_error_or_no_data_container;
    public final ViewStubProxy vs_no_content_container;
    /**
     * This variable is typed as ListAdapter, so what it holds is an item adapter, whatever its
     * name says.
     */
    protected ListAdapter layoutManager;
    protected MallNumberFragment.ActionHandler listener;

    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress,
                             MaterialCardView userPageCard, RecyclerView recyclerView,
                             TabLayout primaryTabs, TabLayout secondaryTabs, TextView titleText,
                             TextView subtitleText, TextView emptyText, ViewStubProxy firstObservable,
                             ViewStubProxy secondObservable) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        // Parameters map to fields under new names: primaryTabs to tabClassify, secondaryTabs to
        // tabLevel, subtitleText to tvRetry and emptyText to tvGiveGoods; keep this pairing when
        // changing arguments.
        this.tabClassify = primaryTabs;
        this.tabLevel = secondaryTabs;
        this.tvTitle = titleText;
        this.tvRetry = subtitleText;
        this.tvGiveGoods = emptyText;
        // The two ViewStubProxy arguments are taken in order: the first becomes
        // vs_error_or_no_data_container and the second vs_no_content_container.
        this.vs_error_or_no_data_container = firstObservable;
        this.vs_no_content_container = secondObservable;
    }
}
