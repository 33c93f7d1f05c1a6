/*
 * First step of changing the bound phone number: the user enters the current number and its
 * country, asks for an SMS code and submits both. Country state lives in two views:
 * ivLoginAreaCode shows "+" plus the area code and keeps the bare area code as its tag for SMS
 * requests, and tvForgetCountryName shows the country name and keeps the country code as its tag
 * for submission. Every click arrives at onViewClicked, which switches on view id. The presenter
 * reports back through the BindPhoneView methods, where showFailure and showLoading close the
 * progress dialog and the rest pass the call to BindPhonePresenterKt.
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
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.vellador.xxm.ui.sms.SmsCodeTimer;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;
import com.zalbevia.utils.Logger;

@RequiresPresenter(AccountPresenter.class)
public class ModifyPhoneNumberActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {

    /**
     * Package-private and not assigned in this class; the view binding sets them during
     * ButterKnife.bind in onCreate and sets them back to null in its unbind.
     */
    LinearLayout llCountry;
    EditText etPhone;
    EditText etCode;
    DrawableTextView btnGetCode;
    TextView accountBindPhoneBox;
    TextView tvForgetCountryName;
    TextView ivLoginAreaCode;
    private SmsCodeTimer countDownTimer;
    /**
     * phone and code are re-read, trimmed, from the two inputs at the start of every onViewClicked
     * call, whichever view was clicked.
     */
    private String phone;
    private String code;
    private BindButtonWatcher watcher;

    /**
     * Seeds the country views from CountryManager, called with null; if that returns null the
     * views keep whatever the layout gives them. For an area code of 86 the label reads "+86" and
     * the tag holds "86". One watcher is attached to both inputs, so an edit in either
     * re-evaluates the submit button.
     */
    private void initView() {
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            ivLoginAreaCode.setText("+" + countryInfo.getAreaCode());
            ivLoginAreaCode.setTag(countryInfo.getAreaCode());
            tvForgetCountryName.setText(countryInfo.getCountry());
            tvForgetCountryName.setTag(countryInfo.getCountryCode());
        }
        watcher = new BindButtonWatcher();
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111: country picked in PickActivity
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String country = data.getStringExtra("country");
            CountryPickResult pickResult = CountryPickResult.parse(country);
            ivLoginAreaCode.setText("+" + pickResult.areaCode);
            ivLoginAreaCode.setTag(pickResult.areaCode);
            tvForgetCountryName.setText(pickResult.name);
            tvForgetCountryName.setTag(pickResult.countryCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (etPhone != null) {
            etPhone.removeTextChangedListener(watcher);
        }
        if (etCode != null) {
            etCode.removeTextChangedListener(watcher);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void showFailure(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void showLoading() {
        getDialogManager().dismissDialog();
        startActivity(new Intent(this, ModifyPhoneNumberConfirmActivity.class));
        toast(getString(R.string.task_binder_phone_tips_07));
        finish();
    }

    /**
     * Receives SMS-request failures from IAuthClient through CoreEvent; shows the message and logs
     * a fixed string resource under TAG.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(String errorMsg) {
        toast(errorMsg);
        Logger.error(TAG, getString(R.string.login_forget_pwd_01));
    }

    public void onViewClicked(View view) {
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        switch (view.getId()) {

            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_country:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.btn_get_code:
                // A country set by initView or a pick always gives text starting with "+", so this
                // check stops the request only when no country was ever applied.
                if (ivLoginAreaCode.getText().toString().equals("")) {
                    toast(getString(R.string.choose_country));
                    return;
                }
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                countDownTimer = new SmsCodeTimer(btnGetCode, 60000, 1000);
                countDownTimer.start();
                // The request needs the bare area code from the tag and passes 3 as its second
                // argument, where the confirm screen passes 2.
                if (ivLoginAreaCode.getTag() != null) {
                    CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 3, ivLoginAreaCode.getTag().toString());
                }
                break;
            case R.id.account_bind_phone_box:
                // Submit checks run in order: phone, SMS code, then the country code tag; the
                // first that fails toasts and stops.
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                if (code.isEmpty()) {
                    toast(getResources().getString(R.string.input_sms_code));
                    return;
                }
                if (tvForgetCountryName.getTag() == null) {
                    toast(getResources().getString(R.string.select_country));
                    return;
                }
                //发送请求
                getDialogManager().showProgressDialog(this, getString(R.string.task_binder_phone_tips_06));
                // The progress dialog stays open until showFailure or showLoading closes it. The
                // presenter's a method gets the phone, the code, the endpoint from
                // UriProvider.modifyBinderPhone() and the country code from the country-name tag.
                getMvpPresenter().a(phone, code, UriProvider.modifyBinderPhone(), tvForgetCountryName.getTag().toString());
                break;
            default:
                break;
        }
    }

    private void initData() {

    }

    /**
     * afterTextChanged reads both fields instead of the edited Editable, so the submit box is
     * white on bind_phone_box and enabled only while both are non-empty, and greyed and disabled
     * otherwise. Spaces count here though onViewClicked trims them, so a space-only entry enables
     * the box but is rejected on click.
     */
    private class BindButtonWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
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

    /**
     * From here on each BindPhoneView callback forwards this activity and its argument to a
     * top-level function in BindPhonePresenterKt, where its effect is decided.
     */
    @Override
    public void showBindFailure(String error) {
        BindPhonePresenterKt.showCode(this, error);
    }

    @Override
    public void showGuildInfo(GuildResponse guild) {
        BindPhonePresenterKt.showGuild(this, guild);
    }

    @Override
    public void showUser(UserInfo userInfo) {
        BindPhonePresenterKt.showUserInfo(this, userInfo);
    }

    @Override
    public void hideSending() {
        BindPhonePresenterKt.onConfirm(this);
    }

    @Override
    public void showSent(String error) {
        BindPhonePresenterKt.showBindError(this, error);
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
    public void showSuccess(String content) {
        BindPhonePresenterKt.showPhoneError(this, content);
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
    public void showMessage(String message) {
        BindPhonePresenterKt.showCancelError(this, message);
    }

    @Override
    public void onBinderPhone() {
        BindPhonePresenterKt.onResend(this);
    }

    @Override
    public void onBinderPhoneFail(String error) {
        BindPhonePresenterKt.showVerifyError(this, error);
    }

    @Override
    public void showPhone(String phone) {
        BindPhonePresenterKt.showCountdown(this, phone);
    }

    @Override
    public void showQuery(String content) {
        BindPhonePresenterKt.showFinishError(this, content);
    }

    @Override
    public void showWarning(String message) {
        BindPhonePresenterKt.showResendError(this, message);
    }


}
