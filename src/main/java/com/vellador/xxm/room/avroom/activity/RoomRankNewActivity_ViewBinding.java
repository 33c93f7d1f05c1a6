/*
 * Assigns the activity's three view fields from the inflated layout and routes back-button clicks
 * to its onClick; unbind clears all of it again.
 */
package com.vellador.xxm.room.avroom.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class RoomRankNewActivity_ViewBinding implements Unbinder {
  private RoomRankNewActivity target;

  private View backView;

  /**
   * Each lookup fails if the id is missing or has the wrong type, naming the field in the message;
   * the back view is kept so unbind can remove its listener.
   */
  public RoomRankNewActivity_ViewBinding(final RoomRankNewActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.layoutTopBg= Utils.findRequiredViewAsType(source, R.id.layout_top_bg, "field 'layoutTopBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps and passes the rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomRankNewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
    target.layoutTopBg = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
