/*
 * Shows the current user's account bindings (phone, third-party login, WhatsApp) and routes taps
 * to binding, phone-change and password-reset screens or dialogs. onCreate binds the views through
 * ButterKnife, attaches the presenter, registers for EventBus, reads the "isBindPhone" extra and
 * then fills the views in refreshAccountInfo from the user cached for the current uid. The flags
 * isBoundPhone and isBoundWhats decide what onViewClicked does and are kept in step with the
 * screen by upMessage (phone bound), onUnbindWhatsAccount (presenter result) and the two
 * IUserClient CoreEvent callbacks (WhatsApp bind result). The BindPhoneView methods at the end
 * hand each callback to a top-level function in BindPhonePresenterKt.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.profile.phone.event.BindPhoneSuccessEvent;
import com.vellador.xxm.ui.daterange.dialog.BindPhoneDialog;
import com.vellador.xxm.ui.daterange.dialog.BindWhatsAppDialog;
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.IUserDbCore;
import com.zalbevia.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户信息界面
 */
@CreatePresenter(AccountPresenter.class)
public class AccountActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {
    TextView tvWhats;
    TextView tvIsBindPhone;
    TextView accountBindPhoneBox;
    TextView bindPhoneMessage;
    TextView isBoundFacebook;
    TextView isBoundGoogle;
    LinearLayout rlyFacebook;
    LinearLayout rlyGoogle;
    TextView tvWhatsNum;
    AppToolBar toolbar;

    /**
     * User looked up in refreshAccountInfo; if it is null the refresh stops after wiring the back
     * button, leaving the layout's default texts.
     */
    UserInfo userInfo;
    /**
     * Starts from the intent extra and becomes true only in upMessage; it gates the modify-phone
     * and reset-password rows.
     */
    private boolean isBoundPhone;//是否绑定手机号
    private boolean isBoundWhats;//是否绑定whatsapp

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must follow setContentView, because binding fills the view fields and click listeners
        // from the inflated layout, and refreshAccountInfo below reads those fields.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        // Registered so upMessage receives BindPhoneSuccessEvent; onDestroy unregisters to end
        // that delivery.
        EventBus.getDefault().register(this);
        // A missing extra defaults to false, so the screen then treats the phone as unbound.
        isBoundPhone = getIntent().getBooleanExtra("isBindPhone", false);
        refreshAccountInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新账户信息
     */
    private void refreshAccountInfo() {
        // Wired before the null check below, so the back button works even when no user info is
        // found.
        toolbar.setOnLeftImgBtnClickListener(new AppToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftImgBtnClick() {
                finish();
            }
        });

        userInfo = CoreManager.getCore(IUserCore.class).getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (userInfo == null) return;
        // countryInfo may be null; the phone text is then not set, though the bound-phone layout
        // is still shown.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(userInfo.getCountryCode());

        //是否绑定手机号显示
        if (!isBoundPhone) {
            accountBindPhoneBox.setVisibility(View.VISIBLE);
            bindPhoneMessage.setVisibility(View.GONE);
            tvIsBindPhone.setText(getResources().getString(R.string.account_bind_phone_tips_1));
        } else {
            accountBindPhoneBox.setVisibility(View.GONE);
            bindPhoneMessage.setVisibility(View.VISIBLE);
            tvIsBindPhone.setText(getResources().getString(R.string.account_bind_phone_tips_2));
            if (countryInfo != null) {
                // Example: area code 44 and phone 7700900 give "+44  7700900", with two spaces
                // between.
                bindPhoneMessage.setText("+" + countryInfo.getAreaCode() + "  " + userInfo.getPhone());
            }
        }

        //是否绑定第三方
        if (userInfo.getLoginType() == 1) {
            rlyFacebook.setVisibility(View.GONE);
            rlyGoogle.setVisibility(View.GONE);
        } else {
            rlyFacebook.setVisibility(View.VISIBLE);
            rlyGoogle.setVisibility(View.VISIBLE);
            if (userInfo.getLoginType() == 4) {
                isBoundFacebook.setText(getResources().getString(R.string.bound));
            }
            if (userInfo.getLoginType() == 3) {
                isBoundGoogle.setText(getResources().getString(R.string.bound));
            }
        }

        //是否绑定whatsapp
        if (StringCheckUtils.isEmpty(userInfo.getWhatsAccount())) {
            isBoundWhats = false;
            tvWhats.setBackgroundResource(R.drawable.bg_blue);
            tvWhats.setText(getResources().getString(R.string.bind));
            tvWhatsNum.setVisibility(View.INVISIBLE);
        } else {
            isBoundWhats = true;
            tvWhats.setBackgroundResource(R.drawable.shape_c0c0c0_40);
            tvWhats.setText(getResources().getString(R.string.un_bind));
            tvWhatsNum.setVisibility(View.VISIBLE);
            tvWhatsNum.setText(userInfo.getWhatsAccount());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUnbindWhatsAccount() {
        tvWhats.setBackgroundResource(R.drawable.bg_blue);
        tvWhats.setText(getResources().getString(R.string.bind));
        tvWhatsNum.setVisibility(View.INVISIBLE);
        isBoundWhats = false;

        // Clears the stored account on the cached login user by passing null, so later lookups see
        // the row as unbound.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        CoreManager.getCore(IUserDbCore.class).updateWhatsAccount(userInfo, null);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoUpdate(UserInfo userInfo) {
        getDialogManager().dismissDialog();
        tvWhats.setBackgroundResource(R.drawable.shape_c0c0c0_40);
        tvWhats.setText(getResources().getString(R.string.un_bind));
        tvWhatsNum.setVisibility(View.VISIBLE);
        tvWhatsNum.setText(userInfo.getWhatsAccount());
        isBoundWhats = true;
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoUpdateError(String error) {
        toast(error);
        getDialogManager().dismissDialog();
    }

    /**
     * Dispatches on the tapped view's id; modify-phone and reset-password open their screens only
     * when isBoundPhone is true, otherwise the bind-phone prompt appears; ids with no case do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_bind_phone_box:
                startActivity(new Intent(this, BindPhoneNumberActivity.class));
                break;
            case R.id.rly_modify_phone_number://修改手机号
                if (isBoundPhone) {
                    startActivity(new Intent(this, ModifyPhoneNumberActivity.class));
                } else {
                    showBindPhoneDialog();
                }
                break;
            case R.id.rly_reset_password://重置密码
                if (isBoundPhone) {
                    startActivity(new Intent(this, ResetPasswordActivity.class));
                } else {
                    showBindPhoneDialog();
                }
                break;
            case R.id.rly_whats:
                if (isBoundWhats) {
                    // A confirm dialog comes first; only on OK does the progress dialog show and
                    // the presenter start the unbind.
                    getDialogManager().showOkCancelDialog(getString(R.string.unbind_whats_tips), true, 0, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onOk() {
                            getDialogManager().showProgressDialog(AccountActivity.this, getString(R.string.loading_toast_02));
                            getMvpPresenter().unbindWhatsAccount();
                        }
                    });
                } else {
                    showWhatsAppDialog();
                }
                break;
        }
    }

    @Override
    public void showQuery(String longMsg) {
        toast(longMsg);
        getDialogManager().dismissDialog();
    }

    /**
     * 绑定手机号dialog
     */
    public void showBindPhoneDialog() {
        // The local dialog is captured by the anonymous listener, which dismisses it before acting
        // on the choice.
        BindPhoneDialog dialog = new BindPhoneDialog(this);
        dialog.setListener(new BindPhoneDialog.BindPhoneListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent = new Intent(AccountActivity.this, BindPhoneNumberActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    public void showWhatsAppDialog() {
        BindWhatsAppDialog dialog = new BindWhatsAppDialog(this);
        dialog.setListener(new BindWhatsAppDialog.BindWhatsAppListener() {
            @Override
            public void onSubmit(String whatsAccount) {
                dialog.dismiss();
                getDialogManager().showProgressDialog(AccountActivity.this, getString(R.string.loading_toast_02));

                // A fresh UserInfo carrying only the current uid and the entered account is passed
                // to the update request.
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                userInfo.setWhatsAccount(whatsAccount);
                CoreManager.getCore(IUserCore.class).requestUpdateUserInfo(userInfo);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(BindPhoneSuccessEvent event) {
        isBoundPhone = true;
        accountBindPhoneBox.setVisibility(View.GONE);
        bindPhoneMessage.setVisibility(View.VISIBLE);
        tvIsBindPhone.setText(getResources().getString(R.string.account_bind_phone_tips_2));
        bindPhoneMessage.setText(event.getAreaCode() + "  " + event.getPhone());
    }

    /**
     * Each BindPhoneView callback from here on passes this activity, plus the string or object it
     * received, to one top-level function in BindPhonePresenterKt.
     */
    @Override
    public void showBindFailure(String s) {
        BindPhonePresenterKt.showCode(this, s);
    }

    @Override
    public void showGuildInfo(GuildResponse guildResponse) {
        BindPhonePresenterKt.showGuild(this, guildResponse);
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
    public void showSent(String s) {
        BindPhonePresenterKt.showBindError(this, s);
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
    public void showFailure(String s) {
        BindPhonePresenterKt.showSubmitError(this, s);
    }

    @Override
    public void showLoading() {
        BindPhonePresenterKt.onVerify(this);
    }

    @Override
    public void showSuccess(String s) {
        BindPhonePresenterKt.showPhoneError(this, s);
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
    public void showMessage(String s) {
        BindPhonePresenterKt.showCancelError(this, s);
    }

    @Override
    public void onBinderPhone() {
        BindPhonePresenterKt.onResend(this);
    }

    @Override
    public void onBinderPhoneFail(String s) {
        BindPhonePresenterKt.showVerifyError(this, s);
    }

    @Override
    public void showPhone(String s) {
        BindPhonePresenterKt.showCountdown(this, s);
    }

    @Override
    public void showWarning(String s) {
        BindPhonePresenterKt.showResendError(this, s);
    }
}
