/*
 * Connects HomeRankActivity's view fields and its tips click handler to the inflated layout, and
 * undoes that on unbind. ButterKnife.bind in onCreate finds this class by its name and runs the
 * constructor, which looks up each view id in source and writes the view into the activity. unbind
 * clears those fields and detaches the click listener.
 */
package com.vellador.xxm.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class HomeRankActivity_ViewBinding implements Unbinder {
    private HomeRankActivity target;

    /**
     * Held only so that unbind can detach the click listener from the tips view.
     */
    private View rankTipsView;

    public HomeRankActivity_ViewBinding(final HomeRankActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.layoutTopBg = Utils.findRequiredViewAsType(source, R.id.layout_top_bg, "field 'layoutTopBg'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_rank_tips, "method 'onViewClicked'");
        rankTipsView = view;
        // The debouncing listener ignores further clicks until the first has been handled, so a
        // fast double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeRankActivity view = target;
        // A second unbind throws, because the first one has already cleared target.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        view.mIndicator = null;
        view.viewPager = null;
        view.llMyData = null;
        view.ivUserHead = null;
        view.tvValue = null;
        view.ivIcon = null;
        view.ivBack = null;
        view.layoutTopBg = null;
        // Removing the listener stops a late tap from calling onViewClicked on an activity whose
        // fields are cleared.
        rankTipsView.setOnClickListener(null);
        rankTipsView = null;
    }
}
