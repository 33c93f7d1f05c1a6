/*
 * Fills CheckIncomeActivity's view fields from the inflated layout and routes clicks on the two
 * tabs and the back button to onViewClicked. The constructor looks up each id, fails if a view is
 * missing or has the wrong type, and keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the activity's fields and those listeners, and it works only once.
 */
package com.vellador.xxm.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class CheckIncomeActivity_ViewBinding implements Unbinder {
  private CheckIncomeActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity reaches the same view
   * through its earningsRecord field.
   */
  private View earningsRecordView;

  private View cumulativeIncomeView;

  private View backView;

  public CheckIncomeActivity_ViewBinding(CheckIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.tvInvitationsGold = Utils.findRequiredViewAsType(source, R.id.tv_invitations_gold, "field 'tvInvitationsGold'", TextView.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.earnings_record, "field 'earningsRecord' and method 'onViewClicked'");
    target.earningsRecord = Utils.castView(view, R.id.earnings_record, "field 'earningsRecord'", LinearLayout.class);
    earningsRecordView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, and the activity adds its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvearningsRecord = Utils.findRequiredViewAsType(source, R.id.tv_earnings_record, "field 'tvearningsRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cumulative_income, "field 'cumulativeIncome' and method 'onViewClicked'");
    target.cumulativeIncome = Utils.castView(view, R.id.cumulative_income, "field 'cumulativeIncome'", LinearLayout.class);
    cumulativeIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvcumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'tvcumulativeIncome'", TextView.class);
    // The back button has no activity field, only a click binding, so backView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckIncomeActivity target = this.target;
    // The target is cleared first, so a second call throws instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitationsGold = null;
    target.earningsRecord = null;
    target.tvearningsRecord = null;
    target.cumulativeIncome = null;
    target.tvcumulativeIncome = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    earningsRecordView.setOnClickListener(null);
    earningsRecordView = null;
    cumulativeIncomeView.setOnClickListener(null);
    cumulativeIncomeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
