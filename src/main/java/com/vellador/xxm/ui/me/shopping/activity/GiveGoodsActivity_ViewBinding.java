/*
 * Binds GiveGoodsActivity's toolbar and pager from the inflated layout by id, and clears both
 * fields again on unbind.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class GiveGoodsActivity_ViewBinding implements Unbinder {
    private GiveGoodsActivity target;

    public GiveGoodsActivity_ViewBinding(GiveGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so both views are non-null after construction.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        target.vpGiveGoods = Utils.findRequiredViewAsType(source, R.id.vp_give_goods, "field 'vpGiveGoods'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GiveGoodsActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.vpGiveGoods = null;
    }
}
