/*
 * Fills the pager, indicator and back arrow fields of UserGradeRuleActivity from the layout, and
 * nulls them again on unbind. The constructor throws if a view is missing or has another type.
 * Calling unbind twice throws IllegalStateException, because the first call clears target.
 */
package com.vellador.xxm.ui.rank.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class UserGradeRuleActivity_ViewBinding implements Unbinder {
    private UserGradeRuleActivity target;

    public UserGradeRuleActivity_ViewBinding(UserGradeRuleActivity target, View source) {
        this.target = target;

        // 初始化views
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserGradeRuleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the check above.
        this.target = null;

        // 移除所有针对该视图的引用
        target.mViewPager = null;
        target.mIndicator = null;
        target.arrowBack = null;
    }
}
