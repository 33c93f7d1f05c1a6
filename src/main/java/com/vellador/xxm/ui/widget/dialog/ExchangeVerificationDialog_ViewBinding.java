/*
 * Assigns the verification-code EditText and the get-SMS and submit buttons of an exchange
 * verification dialog from the inflated layout, throwing if any required view is missing or has
 * the wrong type.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ExchangeVerificationDialog_ViewBinding implements Unbinder {
  private ExchangeVerificationDialog target;

  public ExchangeVerificationDialog_ViewBinding(ExchangeVerificationDialog target, View source) {
    this.target = target;

    target.edtExchangeVerification = Utils.findRequiredViewAsType(source, R.id.edt_exchange_verification, "field 'edtExchangeVerification'", EditText.class);
    target.buExchangeVerificationGetSms = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_get_sms, "field 'buExchangeVerificationGetSms'", Button.class);
    target.buExchangeVerificationSubmit = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_submit, "field 'buExchangeVerificationSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ExchangeVerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.edtExchangeVerification = null;
    target.buExchangeVerificationGetSms = null;
    target.buExchangeVerificationSubmit = null;
  }
}
