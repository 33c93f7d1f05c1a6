/*
 * Runs the second step of a password reset: it takes the phone number and SMS code passed by
 * ResetPasswordActivity, collects a new password and asks AccountPresenter to change it. onCreate
 * binds the views, attaches the presenter, then calls initViews to read the extras and install the
 * watcher. A submit shows a progress dialog, which enableSubmit or showMessage dismisses when the
 * presenter answers. Success opens AccountActivity and closes this screen. The other BindPhoneView
 * callbacks are forwarded to BindPhonePresenterKt functions with this activity.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.UserInfo;

@CreatePresenter(AccountPresenter.class)
public class ResetPasswordConfirmActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {

    EditText newPw;
    TextView accountBindPhoneBox;

    /**
     * Both come from the "phone" and "smsCode" extras set by ResetPasswordActivity; they stay null
     * if the activity was started without them.
     */
    private String phone;
    private String smsCode;

    private void initViews() {
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
        PasswordWatcher watcher = new PasswordWatcher();
        // The watcher instance is not kept, so it stays attached to newPw for the life of the
        // view.
        newPw.addTextChangedListener(watcher);
    }

    @Override
    public void enableSubmit() {
        // The progress dialog opened in onViewClicked is closed first, then AccountActivity starts
        // with isBindPhone set to true before this screen finishes.
        getDialogManager().dismissDialog();
        startActivity(new Intent(ResetPasswordConfirmActivity.this, AccountActivity.class).putExtra("isBindPhone", true));
        toast(getResources().getString(R.string.enter_new_password_tips1));
        finish();
    }

    @Override
    public void showMessage(String s) {
        // Closes the submit progress dialog and shows the presenter's message as a toast.
        getDialogManager().dismissDialog();
        toast(s);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_confirm);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initViews();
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
    public void showSent(String s) {
        BindPhonePresenterKt.showBindError(this,s);
    }

    @Override
    public void startCountdown() {
        BindPhonePresenterKt.onStart(this);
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

    private class PasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The check uses the untrimmed length, so a password of three spaces enables the
            // button, but onViewClicked then trims it to empty and shows the tips toast instead of
            // submitting.
            if (newPw.getText().toString().length() > 0) {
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
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.account_bind_phone_box:
                // The trimmed password is both what gets validated and what gets sent; "  abc " is
                // sent as "abc".
                if (newPw.getText().toString().trim().isEmpty()) {
                    toast(getResources().getString(R.string.enter_new_password_tips));
                    return;
                }
                // The dialog must be shown before changePassword, since the presenter's answer
                // through enableSubmit or showMessage is what dismisses it.
                getDialogManager().showProgressDialog(this, getString(R.string.task_binder_phone_tips_06));
                // The argument order is phone, new password, SMS code, then the reset endpoint
                // from UriProvider.
                getMvpPresenter().changePassword(phone, newPw.getText().toString().trim(), smsCode,  UriProvider.resetPassword());
                break;
        }
    }
}
