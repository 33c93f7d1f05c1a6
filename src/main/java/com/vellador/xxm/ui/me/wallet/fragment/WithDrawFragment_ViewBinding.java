/*
 * Binds five views from a fragment's inflated layout to that fragment's fields, and clears them
 * again. The constructor finds each view by id in the source view, casts it to the listed widget
 * type and stores it on the fragment. unbind nulls the same fields and drops the fragment
 * reference, so it must follow construction and may run only once.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.DrawableTextView;

public class WithDrawFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private WithDrawFragment fragment;

    /**
     * Each lookup fails with an exception if the id is absent from the source view or the view is
     * not of the requested type, so the layout must contain all five ids.
     */
    public WithDrawFragment_ViewBinding(WithDrawFragment fragment, View source) {
        this.fragment = fragment;
        fragment.diamondMenu = Utils.findRequiredViewAsType(source, R.id.diamond_menu, "field 'diamondMenu'", ImageView.class);
        fragment.withDrawGold = Utils.findRequiredViewAsType(source, R.id.withdrawGold, "field 'withDrawGold'", DrawableTextView.class);
        fragment.withDraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withDraw'", DrawableTextView.class);
        fragment.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        fragment.ivWithdraUpdate = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_update, "field 'ivWithdraUpdate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithDrawFragment fragment = this.fragment;
        // A second unbind finds the reference already null and throws instead of silently doing
        // nothing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later call takes the throwing
        // path above.
        this.fragment = null;

        fragment.diamondMenu = null;
        fragment.withDrawGold = null;
        fragment.withDraw = null;
        fragment.tvDiamond = null;
        fragment.ivWithdraUpdate = null;
    }
}
