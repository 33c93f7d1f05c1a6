/*
 * Connects RankingListActivity's view fields to views in a layout and clears them again, in the
 * ButterKnife binding style. The constructor looks up each id under the given source view and
 * casts it to the field's type. unbind nulls the same seven fields so the activity stops holding
 * the views.
 */
package com.vellador.xxm.ui.rank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class RankingListActivity_ViewBinding implements Unbinder {
    private RankingListActivity target;

    public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
        this.target = target;

        // 初始化views
        this.target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        this.target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        this.target.mArrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'mArrowBack'", ImageView.class);
        this.target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
        this.target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        this.target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        this.target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RankingListActivity target = this.target;
        // A second unbind call fails fast here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清空views
        target.mIndicator = null;
        target.mViewPager = null;
        target.mArrowBack = null;
        target.llMyData = null;
        target.ivUserHead = null;
        target.tvValue = null;
        target.ivIcon = null;
    }
}
