/*
 * Binds TaskCenterActivity's header list and coin text, and routes five clickable views (pk,
 * lucky, rule, share and back) into the activity's single onClick(View). That method has to branch
 * on the view id. The first three ids are the same ones MengCoinHeadView handles. Each clicked
 * view is stored in a field so unbind can clear its listener. unbind then nulls the activity's
 * fields and refuses to run twice.
 */
package com.vellador.xxm.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;
  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View pkView;
  private View luckyView;
  private View ruleView;
  private View shareView;
  private View backView;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // The layout id recycler_view is bound to the field recyclerViewHead; the names differ, but
    // the id is what must match the layout.
    target.recyclerViewHead = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewHead'", RecyclerView.class);
    target.tvDianDianCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_dian_dian_coin_value, "field 'tvDianDianCoinValue'", TextView.class);
    // A missing view fails at bind time with an exception naming the onClick method, rather than
    // later on a null.
    view = Utils.findRequiredView(source, R.id.ll_pk, "method 'onClick'");
    pkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lucky, "method 'onClick'");
    luckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Share and back use the same onClick as the header views, so that method must also handle
    // these two ids.
    view = Utils.findRequiredView(source, R.id.iv_task_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHead = null;
    target.tvDianDianCoinValue = null;

    // Each listener captures the activity, so clearing them releases it along with the nulled
    // fields.
    pkView.setOnClickListener(null);
    pkView = null;
    luckyView.setOnClickListener(null);
    luckyView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
