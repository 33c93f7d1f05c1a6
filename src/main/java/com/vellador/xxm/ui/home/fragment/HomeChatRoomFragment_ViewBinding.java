/*
 * Wires the fields of HomeChatRoomFragment to views looked up by id in its layout, and each lookup
 * fails if the view is missing or has the wrong type. The create-room and random-room views also
 * get debouncing click listeners that forward to onViewClicked. Those two views are kept so unbind
 * can remove their listeners. unbind clears every field and may run only once; a second call
 * throws.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public class HomeChatRoomFragment_ViewBinding implements Unbinder {
  private HomeChatRoomFragment target;

  /**
   * Held only so unbind can clear the click listener of this view.
   */
  private View createRoomView;

  private View randomRoomView;

  public HomeChatRoomFragment_ViewBinding(HomeChatRoomFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", MagicIndicator.class);
    View view;
    // Fetched as a plain View first so the same object can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.view_create_room, "field 'viewCreateRoom' and method 'onViewClicked'");
    target.viewCreateRoom = Utils.castView(view, R.id.view_create_room, "field 'viewCreateRoom'", LinearLayout.class);
    createRoomView = view;
    // The debouncing listener drops repeated taps in quick succession, so one burst of taps opens
    // one dialog or starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_random_room, "field 'viewRandomRoom' and method 'onViewClicked'");
    target.viewRandomRoom = Utils.castView(view, R.id.view_random_room, "field 'viewRandomRoom'", LinearLayout.class);
    randomRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeChatRoomFragment target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewIndicator = null;
    target.viewCreateRoom = null;
    target.viewRandomRoom = null;
    target.tvErrorTips = null;
    target.tvNoDataTips = null;
    target.btnRefresh = null;
    target.viewNoContent = null;

    // Removing the listeners drops the references they hold to the fragment.
    createRoomView.setOnClickListener(null);
    createRoomView = null;
    randomRoomView.setOnClickListener(null);
    randomRoomView = null;
  }
}
