/*
 * Wires MengCoinHeadView's two fields and three clickable views. Each click listener forwards the
 * clicked view to muliteClick, which tells them apart by id. The clickable views are kept in
 * fields so unbind can detach their listeners. DebouncingOnClickListener filters rapid repeated
 * clicks.
 */
package com.vellador.xxm.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class MengCoinHeadView_ViewBinding implements Unbinder {
  private MengCoinHeadView target;
  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View pkView;
  private View luckyView;
  private View ruleView;

  public MengCoinHeadView_ViewBinding(MengCoinHeadView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, naming the field or method
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvDianDianCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_dian_dian_coin_value, "field 'tvDianDianCoinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pk, "method 'muliteClick'");
    pkView = view;
    // Passing the clicked view, not this listener's own view, is what lets one handler serve all
    // three ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.muliteClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lucky, "method 'muliteClick'");
    luckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.muliteClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center_rule, "method 'muliteClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.muliteClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MengCoinHeadView target = this.target;
    // A second unbind throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDianDianCoinValue = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    pkView.setOnClickListener(null);
    pkView = null;
    luckyView.setOnClickListener(null);
    luckyView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
