/*
 * Runs a phone-number signup screen: the user picks a country, requests an SMS code, enters a
 * password twice and submits, and the activity hands the data to IAuthCore. The country code and
 * area code are carried as view tags on tvCountryName and tvAreaCode. loadDefaultCountry sets them
 * at creation, the picker result can replace them, and the code request, the register call and the
 * follow-up login all read them. Text watchers keep the submit button and the per-field clear
 * icons in step with the input. The @CoreEvent handlers react to register and SMS outcomes; on
 * success they log in with the phone and password saved at submit and close the screen.
 */
package com.vellador.xxm.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.countrypick.CountryPickResult;
import com.countrypick.PickActivity;
import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.widget.SimpleTextWatcher;
import com.vellador.xxm.ui.sms.SmsCodeTimer;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;

public class SignupActivity extends BaseActivity {
    /**
     * View references filled by SignupActivity_ViewBinding when ButterKnife.bind runs in onCreate;
     * they are package-private so that binder can assign them, and its unbind sets them back to
     * null.
     */
    TextView tvCountryName;
    EditText etPhone;
    EditText etAuthCode;
    TextView tvGetCode;
    EditText etPw;
    ImageView ivPwIsShow;
    EditText etPw2;
    ImageView ivPwIsShow2;
    TextView tvLogin;
    TextView tvAreaCode;
    ImageView ivForgetPhone;
    ImageView ivForgetCode;
    ImageView ivForgetPwd;
    ImageView ivForgetPwd2;

    /**
     * Written by validateSignup when a check fails and shown by the submit branch of
     * onViewClicked; it holds the last failure's text and only matters right after validateSignup
     * returns false.
     */
    private String errorMessage;
    /**
     * Captured from the inputs on each submit click; phone and password are read again in
     * onRegister to log in after registration succeeds, so they come from the most recent submit.
     */
    private String phone;
    private String password;
    private String confirmPassword;
    /**
     * Both start false and are flipped by the two eye icons in onViewClicked; each one decides
     * which icon and transformation method its password field gets on the next click.
     */
    private boolean passwordVisible;
    private boolean passwordVisible2;
    /**
     * Countdown shown on tvGetCode after a code request, kept in a field so onDestroy can cancel
     * it.
     */
    private SmsCodeTimer countDownTimer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code passed to startActivityForResult in the tv_country_name branch.
        // The tags hold the raw codes while the text shows display strings, so an area code of 44
        // is shown as "+44" but tagged as 44.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            CountryPickResult result = CountryPickResult.parse(data.getStringExtra("country"));
            tvCountryName.setText(result.countryName);
            tvCountryName.setTag(result.countryCode);
            tvAreaCode.setText("+" + result.areaCode);
            tvAreaCode.setTag(result.areaCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        loadDefaultCountry();
        addTextWatchers();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the activity is gone; the
        // field is non-null only once a code has been requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Closes any progress dialog still open from a register call that has not reported back.
        if (getDialogManager() != null) getDialogManager().dismissDialog();
    }

    /**
     * Handles a successful registration by logging in at once with the phone and password stored
     * by the last submit and the country code tag. It then closes the progress dialog and the
     * screen, and it finishes even when the tag is missing and no login is sent.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onRegister() {
        toast(getString(R.string.login_forget_pwd_07));

        Object tag = tvCountryName.getTag();
        if (tag != null) {
            CoreManager.getCore(IAuthCore.class).login(phone, password, "", (String) tag);
        } else {
            toast(R.string.select_country);
        }

        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * Shows the failure text and closes the progress dialog opened on submit, leaving the form
     * filled for another try.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onRegisterFail(String msg) {
        toast(msg);
        getDialogManager().dismissDialog();
    }

    /**
     * SMS results only show a message; the countdown started on the request keeps running after a
     * failure.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(String msg) {
        toast(msg);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsSuccess() {
        toast(getString(R.string.login_forget_pwd_09));
    }

    /**
     * Uses Toast.LENGTH_LONG for every message shown through this method, including the ones from
     * the auth events.
     */
    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    public void onViewClicked(View view) {
        // Single click dispatcher for every view the binder wires up, chosen by view id; ids
        // without a case fall to default and do nothing.
        switch (view.getId()) {

            // Each of the four clear icons empties one field. The resulting text change runs that
            // field's watcher, which hides the icon and disables the submit button.
            case R.id.iv_forget_code:
                etAuthCode.setText("");
                break;
            case R.id.iv_forget_phone:
                etPhone.setText("");
                break;
            case R.id.iv_forget_pwd:
                etPw.setText("");
                break;
            case R.id.iv_forget_pwd2:
                etPw2.setText("");
                break;
            case R.id.iv_pw_is_show:
                // Each eye icon flips its flag and swaps both the icon and the transformation.
                // HideReturnsTransformationMethod leaves the text readable, while
                // PasswordTransformationMethod masks it.
                if (passwordVisible) {
                    passwordVisible = false;
                    ivPwIsShow.setImageResource(R.drawable.ic_password_pre);
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    ivPwIsShow.setImageResource(R.drawable.ic_password_nor);
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                etPw.setSelection(etPw.length());

                break;
            case R.id.iv_pw_is_show2:
                if (passwordVisible2) {
                    passwordVisible2 = false;
                    ivPwIsShow2.setImageResource(R.drawable.ic_password_pre);
                    etPw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible2 = true;
                    ivPwIsShow2.setImageResource(R.drawable.ic_password_nor);
                    etPw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw2.setSelection(etPw2.length());
                break;
            case R.id.tb_register:
                finish();
                break;
            // Opens the country picker; the result comes back through onActivityResult under the
            // same request code 111.
            case R.id.tv_country_name:
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.tv_get_code:
                // The area code tag is null only if neither loadDefaultCountry nor the picker has
                // set it.
                if (tvAreaCode.getTag() == null) {
                    ToastUtils.showToast(getString(R.string.select_country));
                    return;
                }
                if (etPhone.getText() != null && etPhone.getText().length() >= 1) {
                    // Starts a 60-second countdown that ticks every second on tvGetCode before the
                    // request is sent; each accepted click puts a new timer in the field.
                    countDownTimer = new SmsCodeTimer(tvGetCode, 60 * 1000, 1000);
                    countDownTimer.start();
                    CoreManager.getCore(IAuthCore.class).requestSMSCode(etPhone.getText().toString(), 1, tvAreaCode.getTag().toString());
                } else {
                    toast(getString(R.string.login_forget_pwd_06));
                }
                break;
            case R.id.tv_login:
            {
                // Values are saved before validation so onRegister can reuse phone and password.
                // The code check runs first, so an empty code is reported even when other fields
                // are also wrong.
                phone = etPhone.getText().toString();
                password = etPw.getText().toString();
                confirmPassword = etPw2.getText().toString();
                String str_code = etAuthCode.getText().toString();

                if (StringCheckUtils.isEmpty(str_code)) {
                    toast(getString(R.string.login_forget_pwd_03));
                    return;
                }

                if (validateSignup(phone, password, confirmPassword)) {
                    if (tvCountryName.getTag() == null) {
                        ToastUtils.showToast(getString(R.string.select_country));
                        return;
                    }

                    // The progress dialog stays up until onRegister or onRegisterFail dismisses
                    // it.
                    getDialogManager().showProgressDialog(this, getString(R.string.login_forget_pwd_08));
                    CoreManager.getCore(IAuthCore.class).register(phone, str_code, password, tvCountryName.getTag().toString());
                } else {
                    toast(errorMessage);
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, storing its message in
     * errorMessage: empty password, password format, mismatch with the confirmation, then empty
     * phone. The pattern needs 6 to 30 ASCII letters or digits that are neither all digits nor all
     * letters, so "abc123" passes while "123456", "abcdef" and the five-character "abc12" fail.
     * Because the phone is checked last, an empty phone with a bad password reports the password
     * error.
     */
    private boolean validateSignup(String phone, String password, String confirmPassword) {
        if (StringCheckUtils.isEmpty(password)) {
            errorMessage = getString(R.string.login_forget_pwd_05);
            return false;
        } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,30}$")) {
            errorMessage = getString(R.string.password_is_not_compliant_1);
            return false;
        } else if (!password.equals(confirmPassword)) {
            errorMessage = getString(R.string.Inconsistent_passwords);
            return false;
        } else if (StringCheckUtils.isEmpty(phone)) {
            errorMessage = getString(R.string.login_forget_pwd_06);
            return false;
        }
        return true;
    }

    private void loadDefaultCountry() {
        // If no country info comes back, both tags stay null and the code request and submit
        // branches ask the user to pick a country.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            tvAreaCode.setText("+" + countryInfo.getAreaCode());
            tvAreaCode.setTag(countryInfo.getAreaCode());
            tvCountryName.setText(countryInfo.getCountry());
            tvCountryName.setTag(countryInfo.getCountryCode());
        }
    }

    //region 手机号和密码输入监听
    public void addTextWatchers() {
        // Each watcher shows or hides its own field's clear icon and hides the other three, so
        // only the field being edited can show one. It then recomputes the submit button state.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleClearIcon(etPhone, ivForgetPhone);
                ivForgetCode.setVisibility(View.GONE);
                ivForgetPwd.setVisibility(View.GONE);
                ivForgetPwd2.setVisibility(View.GONE);
                updateLoginButton();
            }
        });

        etAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleClearIcon(etAuthCode, ivForgetCode);
                ivForgetPhone.setVisibility(View.GONE);
                ivForgetPwd.setVisibility(View.GONE);
                ivForgetPwd2.setVisibility(View.GONE);
                updateLoginButton();
            }
        });

        etPw.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleClearIcon(etPw, ivForgetPwd);
                ivForgetCode.setVisibility(View.GONE);
                ivForgetPhone.setVisibility(View.GONE);
                ivForgetPwd2.setVisibility(View.GONE);
                updateLoginButton();
            }
        });

        etPw2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleClearIcon(etPw2, ivForgetPwd2);
                ivForgetCode.setVisibility(View.GONE);
                ivForgetPwd.setVisibility(View.GONE);
                ivForgetPhone.setVisibility(View.GONE);
                updateLoginButton();
            }
        });
    }

    private void toggleClearIcon(EditText et, ImageView imageView) {
        // The icon needs more than one character and focus, so a single "5" keeps it hidden while
        // "55" in the focused field shows it.
        if (et.getEditableText().length() > 1 && et.hasFocus()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void updateLoginButton() {
        // The button starts disabled and is enabled only when all four fields are non-empty, with
        // null text treated as empty; the content rules in validateSignup still apply on click.
        tvLogin.setEnabled(false);
        String phone = etPhone.getText()!=null?etPhone.getText().toString():"";
        String pwd = etPw.getText()!=null?etPw.getText().toString():"";
        String pwd2 = etPw2.getText()!=null?etPw2.getText().toString():"";
        String code = etAuthCode.getText()!=null?etAuthCode.getText().toString():"";
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(pwd2)|| TextUtils.isEmpty(code)) {
            tvLogin.setBackgroundResource(R.drawable.shape_gray_cancel);
        } else {
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.shape_main_comfir);
        }
    }
//endregion
}
