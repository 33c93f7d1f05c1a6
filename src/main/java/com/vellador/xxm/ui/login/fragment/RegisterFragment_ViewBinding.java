/*
 * Connects the views of a registration layout to fields of a RegisterFragment and later releases
 * them. The constructor finds each view by id under the given root view and casts it to the
 * field's type. The unbind method nulls those same fields and may run only once per binding.
 */
package com.vellador.xxm.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private RegisterFragment fragment;

  public RegisterFragment_ViewBinding(RegisterFragment fragment, View source) {
    this.fragment = fragment;
    // The quoted text names the field in the error thrown when the id is absent or the view has
    // another type.
    fragment.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    fragment.etAuthCodel = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCodel'", EditText.class);
    fragment.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    fragment.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    fragment.ivPwIsShow = Utils.findRequiredViewAsType(source, R.id.iv_pw_is_show, "field 'ivPwIsShow'", ImageView.class);
    fragment.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind call reaches the throw above.
    this.fragment = null;

    fragment.etPhone = null;
    fragment.etAuthCodel = null;
    fragment.tvGetCode = null;
    fragment.etPw = null;
    fragment.ivPwIsShow = null;
    fragment.tvLogin = null;
  }
}
