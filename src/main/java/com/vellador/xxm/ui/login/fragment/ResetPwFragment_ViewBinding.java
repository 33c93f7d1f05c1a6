/*
 * Attaches eight views of a password-reset layout to fields of a ResetPwFragment and detaches them
 * again. The constructor resolves each id under the given root view and casts the view to the
 * field's type. Calling unbind nulls the same fields, and a second call throws.
 */
package com.vellador.xxm.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ResetPwFragment_ViewBinding implements Unbinder {
  private ResetPwFragment fragment;

  public ResetPwFragment_ViewBinding(ResetPwFragment fragment, View source) {
    this.fragment = fragment;
    // Lookups run in this order and each one can throw, so a missing view leaves the fields
    // assigned before it still set.
    fragment.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    fragment.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    fragment.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    fragment.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    fragment.etRepeatPw = Utils.findRequiredViewAsType(source, R.id.et_repeat_pw, "field 'etRepeatPw'", EditText.class);
    fragment.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    fragment.ivPwIsShow = Utils.findRequiredViewAsType(source, R.id.iv_pw_is_show, "field 'ivPwIsShow'", ImageView.class);
    // The second password field has its own visibility toggle, bound from a separate id.
    fragment.ivPwIsShowRepeat = Utils.findRequiredViewAsType(source, R.id.iv_pw_is_show_repeat, "field 'ivPwIsShowRepeat'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetPwFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so that repeated unbind calls fail at the check above.
    this.fragment = null;

    // Every field assigned in the constructor must be nulled here; adding a view means editing
    // both lists.
    fragment.tvConfirm = null;
    fragment.etPhone = null;
    fragment.etAuthCode = null;
    fragment.etPw = null;
    fragment.etRepeatPw = null;
    fragment.tvGetCode = null;
    fragment.ivPwIsShow = null;
    fragment.ivPwIsShowRepeat = null;
  }
}
