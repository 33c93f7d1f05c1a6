/*
 * Binds MedalActivity's views. The constructor assigns the pager and indicator fields and attaches
 * click listeners that route the back button and the my-medal row to target.onClick. It keeps both
 * clicked views so unbind can detach their listeners. unbind clears everything once and throws on
 * a second call.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class MedalActivity_ViewBinding implements Unbinder {
    private MedalActivity target;

    private View backView;
    private View myMedalView;

    public MedalActivity_ViewBinding(final MedalActivity target, View source) {
        this.target = target;

        // The lookup fails if the id is missing from the layout or has another type. The quoted
        // text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_medal, "method 'onClick'");
        myMedalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MedalActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator = null;

        backView.setOnClickListener(null);
        backView = null;
        myMedalView.setOnClickListener(null);
        myMedalView = null;
    }
}
