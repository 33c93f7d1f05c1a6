/*
 * Binds the ResetPasswordConfirmActivity layout: newPw and accountBindPhoneBox go to the
 * activity's fields, and clicks on the submit box and ll_balck go to onViewClicked. Only the two
 * clickable views are kept here, so unbind can remove their listeners.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ResetPasswordConfirmActivity_ViewBinding implements Unbinder {
  private ResetPasswordConfirmActivity target;

  private View bindPhoneView;

  private View backView;

  public ResetPasswordConfirmActivity_ViewBinding(
      final ResetPasswordConfirmActivity target, View source) {
    this.target = target;

    View view;
    // newPw is only read and watched, so it gets a field but no click listener.
    target.newPw = Utils.findRequiredViewAsType(source, R.id.newPw, "field 'newPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
    target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
    bindPhoneView = view;
    // A fast second tap on submit is dropped by the debouncing listener, so the progress dialog
    // and change request start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordConfirmActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPw = null;
    target.accountBindPhoneBox = null;

    // Removing the listeners releases the anonymous listeners that captured target.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
