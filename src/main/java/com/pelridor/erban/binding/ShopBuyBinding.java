/*
 * Holds the views of a purchase panel (a group, a card, a RecyclerView, a text, buy and shop
 * buttons, a tips text and an error stub) plus the ApproachViewModel, list adapter and
 * PurchaseActions presenter it is bound to. ShopBuyBindingImpl reads these three variables to fill
 * the list, toggle visibility and route the two button clicks.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lannolio.live.approach.ApproachViewModel;
import com.lannolio.live.approach.MallFragment;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class ShopBuyBinding extends ViewDataBinding {
    public final Group buyGroup;

    public final MaterialCardView card;

    public final RecyclerView recyclerView;

    public final TextView text;

    public final DrawableTextView buyButton;

    public final DrawableTextView shopButton;

    public final TextView shopTips;

    public final ViewStubProxy errorStub;

    protected ApproachViewModel mViewModel;

    /**
     * Raw ListAdapter type; ShopBuyBindingImpl passes it to RecyclerViewBinder.bindAdapter along
     * with the current list value.
     */
    protected androidx.recyclerview.widget.ListAdapter mAdapter;

    /**
     * Read at click time, not bind time, so replacing it takes effect on the next tap without a
     * rebind.
     */
    protected MallFragment.PurchaseActions mPresenter;

    protected ShopBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, Group buyGroup, ProgressBar loadingProgress, MaterialCardView card, RecyclerView recyclerView, TextView text, DrawableTextView buyButton, DrawableTextView shopButton, TextView shopTips, ViewStubProxy errorStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyGroup = buyGroup;
        this.card = card;
        this.recyclerView = recyclerView;
        this.text = text;
        this.buyButton = buyButton;
        this.shopButton = shopButton;
        this.shopTips = shopTips;
        this.errorStub = errorStub;
    }
}
