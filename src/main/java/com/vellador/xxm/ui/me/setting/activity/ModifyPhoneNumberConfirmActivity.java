/*
 * Second step of changing the bound phone number, opened after the first step succeeds: it reuses
 * the same layout, switches the phone hint to the new-number prompt, and lets the user request an
 * SMS code for the new number and submit it. Country state sits in the same two views as the first
 * step, with the area code tag feeding the SMS request and the country code tag feeding the
 * submission. When the presenter reports success through showLoading, the screen writes the new
 * number to the cached login user's record, posts a BindPhoneSuccessEvent, opens AccountActivity
 * and finishes; the other BindPhoneView callbacks go to BindPhonePresenterKt.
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
import com.vellador.xxm.ui.profile.phone.event.BindPhoneSuccessEvent;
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
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.IUserDbCore;
import com.zalbevia.user.bean.UserInfo;
import com.zalbevia.utils.Logger;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(AccountPresenter.class)
public class ModifyPhoneNumberConfirmActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {

    /**
     * Package-private so the view binding can assign them during ButterKnife.bind in onCreate.
     */
    LinearLayout llCountry;
    EditText etPhone;
    EditText etCode;
    DrawableTextView btnGetCode;
    TextView accountBindPhoneBox;
    TextView tvForgetCountryName;
    TextView ivLoginAreaCode;
    private SmsCodeTimer countDownTimer;
    private BindButtonWatcher watcher;
    /**
     * The new number as last read from etPhone by onViewClicked; showLoading uses it after the
     * request returns, so it holds the value captured by the most recent click.
     */
    private String phone;
    private String code;

    /**
     * Same country seeding as the first step plus the new-number hint; the country starts again
     * from CountryManager, since the first step opens this screen with a plain intent carrying
     * nothing. For an area code of 86 the label reads "+86" and the tag "86".
     */
    private void initView() {
        etPhone.setHint(getResources().getString(R.string.new_phone_num_tip));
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
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            CoreManager.getCore(IUserDbCore.class).updatePhone(userInfo, phone);
        } else {
            toast(getString(R.string.task_binder_phone_tips_08));
        }
        // The event carries the phone as a string, where phone + "" turns a never-set field into
        // "null", and the trimmed area-code label with its plus sign, such as "+86", not the bare
        // tag.
        EventBus.getDefault().post(new BindPhoneSuccessEvent(phone + "", ivLoginAreaCode.getText().toString().trim()));
        startActivity(new Intent(this, AccountActivity.class));
        toast(getResources().getString(R.string.modified_successfully));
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
        // Both inputs are read before the switch, so back and country clicks also overwrite phone
        // and code.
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
                // Get-code checks run phone first, then the area code tag, where the first step
                // tests the label text before the phone.
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                if (ivLoginAreaCode.getTag() == null) {
                    toast(getResources().getString(R.string.select_country));
                    return;
                }
                // The countdown on btnGetCode starts before the request is sent, with 60000 and
                // 1000 as its arguments; onDestroy cancels the timer held in this field.
                countDownTimer = new SmsCodeTimer(btnGetCode, 60000, 1000);
                countDownTimer.start();
                if (ivLoginAreaCode.getTag() != null) {
                    // Sent with the bare area code from the tag and 2 as the second argument,
                    // where the first step passes 3.
                    CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 2, ivLoginAreaCode.getTag().toString());
                }
                break;
            case R.id.account_bind_phone_box:
                // Submit checks in order: empty new number, empty code, missing country code tag;
                // the first failure toasts and stops.
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.new_phone_num_tip));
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
                // The progress dialog stays up until showFailure or showLoading closes it. The
                // presenter's a method gets the new phone, the code, the endpoint from
                // UriProvider.modifyBinderNewPhone() and the country code from the country-name
                // tag.
                getMvpPresenter().a(phone, code, UriProvider.modifyBinderNewPhone(), tvForgetCountryName.getTag().toString());
                break;
            default:
                break;
        }
    }

    private void initData() {

    }

    /**
     * Shared by both inputs; afterTextChanged checks both fields, untrimmed, so the submit box is
     * enabled and styled white on bind_phone_box only while both are non-empty, and greyed and
     * disabled otherwise.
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
     * From here to the end each BindPhoneView callback forwards this activity and its argument to
     * a top-level function in BindPhonePresenterKt, which decides the effect.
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
