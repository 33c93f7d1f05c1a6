/*
 * Binds TurntableSettingDialog's fields to views found by id and routes clicks back to it. The
 * start button calls the no-argument onViewClicked, which creates the turntable, while the rule
 * and rank icons call onViewClicked(View), which switches on the id. unbind nulls the fields and
 * removes every listener set here.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.kyleduo.switchbutton.SwitchButton;

public class TurntableSettingDialog_ViewBinding implements Unbinder {
  private TurntableSettingDialog target;

  private View viewTurntableStart;

  private View viewDiscQ;

  private View viewDiscRank;

  @UiThread
  public TurntableSettingDialog_ViewBinding(TurntableSettingDialog target, View source) {
    this.target = target;

    target.rvTurntable = Utils.findRequiredViewAsType(source, R.id.rv_turntable, "field 'rvTurntable'", RecyclerView.class);
    target.tvTurntableNum = Utils.findRequiredViewAsType(source, R.id.tv_turntable_num, "field 'tvTurntableNum'", TextView.class);
    View view;
    // The start button is stored, so the adapter can enable it once an amount is picked, and is
    // also given the handler that starts creation.
    view = Utils.findRequiredView(source, R.id.tv_turntable_start, "field 'tvTurntableStart' and method 'onViewClicked'");
    target.tvTurntableStart = Utils.castView(view, R.id.tv_turntable_start, "field 'tvTurntableStart'", TextView.class);
    viewTurntableStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.swTurntableSetting = Utils.findRequiredViewAsType(source, R.id.sw_turntable_setting, "field 'swTurntableSetting'", SwitchButton.class);
    // The rule and rank icons get handlers only, passing the tapped view so its id decides which
    // dialog opens.
    view = Utils.findRequiredView(source, R.id.iv_disc_q, "method 'onViewClicked'");
    viewDiscQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disc_rank, "method 'onViewClicked'");
    viewDiscRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TurntableSettingDialog target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch fields that are
    // already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTurntable = null;
    target.tvTurntableNum = null;
    target.tvTurntableStart = null;
    target.swTurntableSetting = null;

    viewTurntableStart.setOnClickListener(null);
    viewTurntableStart = null;
    viewDiscQ.setOnClickListener(null);
    viewDiscQ = null;
    viewDiscRank.setOnClickListener(null);
    viewDiscRank = null;
  }
}
