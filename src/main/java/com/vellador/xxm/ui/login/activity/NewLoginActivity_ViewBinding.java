/*
 * Connects NewLoginActivity's fields to views found by id under a source view, and wires the
 * sign-in label and both clear icons to onViewClicked through debouncing listeners. The
 * constructor does all the lookups and wiring. unbind later nulls every field, detaches the three
 * click listeners and marks the binding as cleared.
 */
package com.vellador.xxm.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private NewLoginActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View signInView;

  private View forgetPhoneView;

  private View forgetPwdView;

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_new, "field 'tvRegister'", TextView.class);
    target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_user_protocol, "field 'llUserProtocol'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    target.tbLoginPwd = Utils.findRequiredViewAsType(source, R.id.tb_login_pwd, "field 'tbLoginPwd'", AppToolBar.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    // Throws when the id is missing from the source view, with a message naming both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // The debouncing listener drops rapid repeat taps before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_phone, "field 'ivForgetPhone' and method 'onViewClicked'");
    target.ivForgetPhone = Utils.castView(view, R.id.iv_forget_phone, "field 'ivForgetPhone'", ImageView.class);
    forgetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd, "field 'ivForgetPwd' and method 'onViewClicked'");
    target.ivForgetPwd = Utils.castView(view, R.id.iv_forget_pwd, "field 'ivForgetPwd'", ImageView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPw = null;
    target.llUserProtocol = null;
    target.etPhone = null;
    target.etPw = null;
    target.ivIsShow = null;
    target.tbLoginPwd = null;
    target.tvCountryName = null;
    target.tvAreaCode = null;
    target.tvSignIn = null;
    target.ivForgetPhone = null;
    target.ivForgetPwd = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    signInView.setOnClickListener(null);
    signInView = null;
    forgetPhoneView.setOnClickListener(null);
    forgetPhoneView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
