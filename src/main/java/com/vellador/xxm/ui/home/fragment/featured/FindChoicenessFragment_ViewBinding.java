/*
 * Connects FindChoicenessFragment's indicator, pager, tip texts, refresh button and no-content
 * panel to views found by id in the layout, and sets each one back to null on unbind. The fragment
 * keeps the Unbinder that ButterKnife returns and calls unbind from onDestroyView. After that, its
 * request callbacks find viewPager null and return early.
 */
package com.vellador.xxm.ui.home.fragment.featured;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class FindChoicenessFragment_ViewBinding implements Unbinder {
    private FindChoicenessFragment target;

    public FindChoicenessFragment_ViewBinding(FindChoicenessFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails
        // during binding.
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
        target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        FindChoicenessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of clearing them
        // again.
        this.target = null;

        target.viewIndicator = null;
        // Once this is null, the loadTabs callbacks return before touching any view.
        target.viewPager = null;
        target.tvErrorTips = null;
        target.tvNoDataTips = null;
        target.btnRefresh = null;
        target.viewNoContent = null;
    }
}
