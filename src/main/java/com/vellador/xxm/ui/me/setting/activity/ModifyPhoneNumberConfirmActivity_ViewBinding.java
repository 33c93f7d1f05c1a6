/*
 * Connects the views of a ModifyPhoneNumberConfirmActivity layout to that activity's fields and
 * sends their clicks to its onViewClicked method, using ButterKnife's Utils lookups. The
 * constructor finds each required view in source and stores it on target. For the four clickable
 * views it also keeps its own reference, so unbind can detach their listeners later. unbind must
 * follow the constructor and run only once: it clears the target's view fields and listeners, and
 * a second call throws.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.DrawableTextView;

public class ModifyPhoneNumberConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private ModifyPhoneNumberConfirmActivity target;

  /**
   * Kept apart from target.llCountry so that unbind can still remove the click listener after it
   * has nulled that field.
   */
  private View countryView;

  private View getCodeView;

  private View bindPhoneView;

  private View backView;

  public ModifyPhoneNumberConfirmActivity_ViewBinding(
      final ModifyPhoneNumberConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'onViewClicked'");
    target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    countryView = view;
    // Each clickable view feeds the same onViewClicked, which has to tell them apart by view id;
    // the debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are only looked up and typed, with no listener, so unbind needs no saved
    // reference for them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", DrawableTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
    target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetCountryName = Utils.findRequiredViewAsType(source, R.id.tv_forget_country_name, "field 'tvForgetCountryName'", TextView.class);
    target.ivLoginAreaCode = Utils.findRequiredViewAsType(source, R.id.iv_login_area_code, "field 'ivLoginAreaCode'", TextView.class);
    // ll_balck is bound for its click alone; the target has no field for it, only the saved
    // backView reference.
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
    ModifyPhoneNumberConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCountry = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.accountBindPhoneBox = null;
    target.tvForgetCountryName = null;
    target.ivLoginAreaCode = null;

    // Clearing each listener releases the anonymous listener that captured target, so the views no
    // longer reach the activity once unbound.
    countryView.setOnClickListener(null);
    countryView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
