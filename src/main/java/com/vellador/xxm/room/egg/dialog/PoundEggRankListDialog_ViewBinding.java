/*
 * Connects PoundEggRankListDialog's view fields to views found by id in the inflated layout, and
 * routes clicks on the three tab containers and the close button to its onViewClicked. Each lookup
 * is required, so a missing view or one of the wrong type fails inside the constructor rather than
 * later. Clicks go through ButterKnife's debouncing listener. unbind clears the dialog's fields
 * and detaches the four click listeners; the target is nulled first, so a second call throws.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class PoundEggRankListDialog_ViewBinding implements Unbinder {
  private PoundEggRankListDialog target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the dialog's
   * fields are cleared.
   */
  private View dayTabView;

  private View weekTabView;

  private View allTabView;

  private View closeView;

  public PoundEggRankListDialog_ViewBinding(PoundEggRankListDialog target, View source) {
    this.target = target;

    View view;
    // The list and the three labels are bound only as fields; they get no click handling.
    target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gr_tab_day, "field 'grTabDay' and method 'onViewClicked'");
    target.grTabDay = Utils.castView(view, R.id.gr_tab_day, "field 'grTabDay'", LinearLayout.class);
    dayTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gr_tab_week, "field 'grTabWeek' and method 'onViewClicked'");
    target.grTabWeek = Utils.castView(view, R.id.gr_tab_week, "field 'grTabWeek'", LinearLayout.class);
    weekTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gr_tab_all, "field 'grTabAll' and method 'onViewClicked'");
    target.grTabAll = Utils.castView(view, R.id.gr_tab_all, "field 'grTabAll'", LinearLayout.class);
    allTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbTabDay = Utils.findRequiredViewAsType(source, R.id.rb_tab_day, "field 'rbTabDay'", TextView.class);
    target.rbTabWeek = Utils.findRequiredViewAsType(source, R.id.rb_tab_week, "field 'rbTabWeek'", TextView.class);
    target.rbTabAll = Utils.findRequiredViewAsType(source, R.id.rb_tab_all, "field 'rbTabAll'", TextView.class);
    target.llRankingList = Utils.findRequiredViewAsType(source, R.id.ll_ranking_list, "field 'llRankingList'", LinearLayout.class);
    // The close button has no field on the dialog; it is bound only so its click reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PoundEggRankListDialog target = this.target;
    // Nulling target before clearing fields makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayIncomeList = null;
    target.grTabDay = null;
    target.grTabWeek = null;
    target.grTabAll = null;
    target.rbTabDay = null;
    target.rbTabWeek = null;
    target.rbTabAll = null;
    target.llRankingList = null;

    // Detaching listeners stops a late click from calling onViewClicked on a dialog whose fields
    // are already null.
    dayTabView.setOnClickListener(null);
    dayTabView = null;
    weekTabView.setOnClickListener(null);
    weekTabView = null;
    allTabView.setOnClickListener(null);
    allTabView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
