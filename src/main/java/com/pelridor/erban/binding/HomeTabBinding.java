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

    /**
     * tabViewModel, layoutManager and listViewModel start null, and this class has no setter for
     * any of them.
     */
    protected ErbanNoViewModel tabViewModel;

    public final RecyclerView recyclerView;
    public final TabLayout primaryTabs;
    public final TabLayout secondaryTabs;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView emptyText;
    public final ViewStubProxy firstObservable;
    public final ViewStubProxy secondObservable;
    protected ListAdapter layoutManager;
    protected MallNumberFragment.ActionHandler listViewModel;

    /**
     * Only the eight views stored below are exposed. Arguments are positional, so their order
     * decides which view lands in each field.
     */
    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress,
                             MaterialCardView userPageCard, RecyclerView recyclerView,
                             TabLayout primaryTabs, TabLayout secondaryTabs, TextView titleText,
                             TextView subtitleText, TextView emptyText, ViewStubProxy firstObservable,
                             ViewStubProxy secondObservable) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.primaryTabs = primaryTabs;
        this.secondaryTabs = secondaryTabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.firstObservable = firstObservable;
        this.secondObservable = secondObservable;
    }
}
