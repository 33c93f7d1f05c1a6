/*
 * Connects a ChargeEnterRoom dialog to its inflated layout; ButterKnife.bind finds this class by
 * name. The constructor looks up each required view by id, casts it into the dialog's fields, and
 * routes clicks on the select, confirm and cancel views to onViewClicked. The three clickable
 * views are kept here so that unbind can detach their listeners as well as null the dialog's
 * fields.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ChargeEnterRoom_ViewBinding implements Unbinder {
  private ChargeEnterRoom target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View viewOkBtn;

  private View viewCancelBtn;

  private View viewSelectBtn;

  public ChargeEnterRoom_ViewBinding(final ChargeEnterRoom target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_btn, "field 'ivSelectBtn' and method 'onViewClicked'");
    target.ivSelectBtn = Utils.castView(view, R.id.iv_select_btn, "field 'ivSelectBtn'", ImageView.class);
    viewSelectBtn = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectTipsContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_tips_container, "field 'llSelectTipsContainer'", LinearLayout.class);
    target.tvChargeTips = Utils.findRequiredViewAsType(source, R.id.tv_charge_tips, "field 'tvChargeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chager_ok, "field 'btOkText' and method 'onViewClicked'");
    target.btOkText = Utils.castView(view, R.id.btn_chager_ok, "field 'btOkText'", TextView.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chager_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.btn_chager_cancel, "field 'btCancel'", TextView.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeEnterRoom target = this.target;
    // A second unbind on the same binding throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectBtn = null;
    target.llSelectTipsContainer = null;
    target.tvChargeTips = null;
    target.btOkText = null;
    target.btCancel = null;

    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
