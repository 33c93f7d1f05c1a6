/*
 * Runs the first step of a password reset: the user picks a country, enters a phone number,
 * requests an SMS code and types it in, then moves on to ResetPasswordConfirmActivity. onCreate
 * binds the views, attaches the AccountPresenter and calls initViews, in that order, because
 * initViews writes to the bound fields. Country data lives in two labels: the text shows it and
 * the tag keeps the raw value used for the SMS request. One shared PhoneCodeWatcher gates the
 * submit button, and every BindPhoneView callback is forwarded to a BindPhonePresenterKt function
 * with this activity.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.countrypick.CountryPickResult;
import com.countrypick.PickActivity;
import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.sms.SmsCodeTimer;
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;
import com.zalbevia.utils.Logger;

@CreatePresenter(AccountPresenter.class)
public class ResetPasswordActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {

    LinearLayout llCountry;
    EditText etPhone;
    EditText etCode;
    DrawableTextView btnGetCode;
    TextView accountBindPhoneBox;

    TextView tvForgetCountryName;
    TextView ivLoginAreaCode;

    /**
     * Created on each get-code click that passes validation; onDestroy cancels the most recent
     * one.
     */
    private SmsCodeTimer countDownTimer;
    private String phone;
    private String smsCode;
    /**
     * Kept in a field so that onDestroy can remove the same instance that initViews added to both
     * inputs.
     */
    private PhoneCodeWatcher phoneCodeWatcher;

    private void initViews() {
        // If CountryManager returns null, the labels keep whatever the layout gives them until the
        // user picks a country.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            // The text shows the area code with a "+" prefix, while the tag holds it bare; for an
            // area code of 44, the text is "+44" and the tag is "44". The SMS request reads the
            // tag.
            ivLoginAreaCode.setText("+" + countryInfo.getAreaCode());
            ivLoginAreaCode.setTag(countryInfo.getAreaCode());
            tvForgetCountryName.setText(countryInfo.getCountry());
            tvForgetCountryName.setTag(countryInfo.getCountryCode());
        }

        // A single watcher serves both fields, because afterTextChanged reads both inputs directly
        // rather than the Editable it receives.
        PhoneCodeWatcher watcher = phoneCodeWatcher = new PhoneCodeWatcher();
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used when the country row starts PickActivity; other
        // results pass through to super only.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                // The "country" extra is parsed into a CountryPickResult, which overwrites the
                // labels in the same text-and-tag form as initViews.
                String stringExtra = data.getStringExtra("country");
                CountryPickResult countryPickResult = CountryPickResult.parse(stringExtra);
                ivLoginAreaCode.setText("+" + countryPickResult.areaCode);
                ivLoginAreaCode.setTag(countryPickResult.areaCode);
                tvForgetCountryName.setText(countryPickResult.name);
                tvForgetCountryName.setTag(countryPickResult.countryCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The field checks skip listener removal if the views were never bound.
        if (etPhone != null) {
            etPhone.removeTextChangedListener(phoneCodeWatcher);
        }
        if (etCode != null) {
            etCode.removeTextChangedListener(phoneCodeWatcher);
        }
    }

    @Override
    public void showBindFailure(String s) {
        BindPhonePresenterKt.showCode(this,s);
    }

    @Override
    public void showGuildInfo(GuildResponse guildResponse) {
        BindPhonePresenterKt.showGuild(this,guildResponse);
    }

    @Override
    public void showUser(UserInfo userInfo) {
        BindPhonePresenterKt.showUserInfo(this,userInfo);
    }

    @Override
    public void hideSending() {
        BindPhonePresenterKt.onConfirm(this);
    }

    @Override
    public void showMessage(String s) {
        BindPhonePresenterKt.showCancelError(this,s);
    }

    @Override
    public void showSent(String s) {
        BindPhonePresenterKt.showBindError(this,s);
    }

    /**
     * Called through CoreManager's event dispatch for IAuthClient rather than through the
     * presenter; it shows the given message and logs a fixed string.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(String msg) {
        toast(msg);
        Logger.error(TAG, getString(R.string.login_forget_pwd_01));
    }

    @Override
    public void startCountdown() {
        BindPhonePresenterKt.onStart(this);
    }

    @Override
    public void enableSubmit() {
        BindPhonePresenterKt.onSubmit(this);
    }

    @Override
    public void hideProgress() {
        BindPhonePresenterKt.onCancel(this);
    }

    @Override
    public void showFailure(String s) {
        BindPhonePresenterKt.showSubmitError(this,s);
    }

    @Override
    public void showLoading() {
        BindPhonePresenterKt.onVerify(this);
    }

    @Override
    public void showSuccess(String s) {
        BindPhonePresenterKt.showPhoneError(this,s);
    }

    @Override
    public void finishView() {
        BindPhonePresenterKt.onFinish(this);
    }

    @Override
    public void resetView() {
        BindPhonePresenterKt.onSendCode(this);
    }

    @Override
    public void onBinderPhone() {
        BindPhonePresenterKt.onResend(this);
    }

    @Override
    public void onBinderPhoneFail(String s) {
        BindPhonePresenterKt.showVerifyError(this,s);
    }

    @Override
    public void showPhone(String s) {
        BindPhonePresenterKt.showCountdown(this,s);
    }

    @Override
    public void showQuery(String s) {
        BindPhonePresenterKt.showFinishError(this,s);
    }

    @Override
    public void showWarning(String s) {
        BindPhonePresenterKt.showResendError(this,s);
    }

    private class PhoneCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button turns white and enabled only when both fields hold at least one
            // character; for phone "123" and code "", it stays grey and disabled. Spaces count
            // here, though onViewClicked trims them.
            if (etPhone.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.white));
                accountBindPhoneBox.setBackgroundResource(R.drawable.bind_phone_box);
                accountBindPhoneBox.setEnabled(true);
            } else {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.color_333333));
                accountBindPhoneBox.setBackgroundResource(R.drawable.shape_eeeeee_50);
                accountBindPhoneBox.setEnabled(false);
            }
        }
    }

    public void onViewClicked(View view) {
        // Both inputs are read and trimmed on every click, including the back and country clicks
        // that do not use them.
        phone = etPhone.getText().toString().trim();
        smsCode = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_country:
                Intent intent2 = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent2, 111);
                break;
            case R.id.btn_get_code:
                // An empty area-code label blocks the request; once initViews or a pick has set
                // it, the label holds at least "+".
                if (ivLoginAreaCode.getText().toString().equals("")) {
                    toast(getString(R.string.choose_country));
                    return;
                }
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                // 60000 ms in total with a 1000 ms interval gives 60 ticks on btnGetCode; the
                // timer starts before the request is sent and whether or not the tag is present.
                countDownTimer = new SmsCodeTimer(btnGetCode, 60000L, 1000L);
                countDownTimer.start();
                if (ivLoginAreaCode.getTag() != null) {
                    // The code is requested with the trimmed phone, type 3 and the bare area code
                    // from the tag; a failure comes back through onSmsFail.
                    CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 3, ivLoginAreaCode.getTag().toString());
                }
                break;
            case R.id.account_bind_phone_box:
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                if (smsCode.isEmpty()) {
                    toast(getResources().getString(R.string.input_sms_code));
                    return;
                }
                // The trimmed phone and code travel as the "phone" and "smsCode" extras, which
                // ResetPasswordConfirmActivity reads under the same keys; this step does not check
                // the code itself.
                Intent intent = new Intent(getApplicationContext(), ResetPasswordConfirmActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("smsCode", smsCode);
                startActivity(intent);
                break;
        }
    }
}
