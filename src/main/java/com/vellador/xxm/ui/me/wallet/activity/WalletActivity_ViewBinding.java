/*
 * Connects the wallet activity's fields to its layout and sends clicks on two views to the
 * activity's onClick. The constructor finds the pager, the indicator and the charge-menu view,
 * then attaches debouncing click listeners to the charge menu and the back button. Both views are
 * kept so that unbind can detach those listeners and null the activity's fields, and unbind
 * refuses a second call.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Kept only so unbind can remove the click listener set on each view.
     */
    private View chargeMenuView;
    private View backView;

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
        // The charge-menu view is both the tvCharge field and a click source, so it is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.charge_menu, "field 'tvCharge' and method 'onClick'");
        target.tvCharge = Utils.castView(view, R.id.charge_menu, "field 'tvCharge'", TextView.class);
        chargeMenuView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a quick double
        // tap opens the bill screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second call throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator = null;
        target.tvCharge = null;

        // Removing the listeners stops these views from holding anonymous classes that reference
        // the activity.
        chargeMenuView.setOnClickListener(null);
        chargeMenuView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
