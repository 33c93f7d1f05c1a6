/*
 * Drives a phone-and-password login screen. Watchers on both fields keep the login button enabled
 * only while both are non-empty, and they toggle the clear icons. A login tap passes through
 * onClick, onPhoneLogin, submitLogin and doLogin: the field text is copied into phone and
 * password, loginType is set to 3, the copies are validated, IAuthCore.login is called and a
 * progress dialog is shown. The outcome arrives later through the @CoreEvent methods onLogin and
 * onLoginFail, which dismiss that dialog. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, and the country picker is tied to onActivityResult by request code
 * 111.
 */
package com.vellador.xxm.ui.login.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.countrypick.CountryPickResult;
import com.countrypick.PickActivity;
import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.data.TextBean;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.SimpleTextWatcher;
import com.vellador.xxm.utils.ActivityHelper;
import com.vellador.xxm.utils.ChatJumpHelper;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nis.captcha.CaptchaListener;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.BanCheckCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.login.presenter.LoginPresenter;
import com.zalbevia.login.view.ILoginView;
import com.zalbevia.user.VersionsCore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(LoginPresenter.class)
public class NewLoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener {

    /**
     * Copies of the field text, written only in onPhoneLogin; checkInput validates these copies,
     * not the EditTexts.
     */
    private String phone;
    private String password;
    /**
     * Flipped on each tap of ivIsShow, and it picks which icon and transformation method the
     * password field gets.
     */
    private boolean passwordVisible = false;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register_new)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.ll_user_protocol)
    LinearLayout llUserProtocol;

    /**
     * 登录类型，3 为手机登录
     */
    private int loginType = -1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;

    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;

    @BindView(R.id.tb_login_pwd)
    AppToolBar tbLoginPwd;

    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.iv_forget_phone)
    ImageView ivForgetPhone;
    @BindView(R.id.iv_forget_pwd)
    ImageView ivForgetPwd;


    /**
     * 是否弹出网易验证
     */
    private boolean captchaVisible;

    /**
     * 所需要的权限
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; errorRequestEvent only receives
        // TextBean posts while the activity is registered.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_new_login);
        // Binding has to follow setContentView so the ids resolve, and precede bindListeners and
        // showDefaultCountry, which dereference the bound fields.
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        requestPermissions();
        setSwipeBackEnable(false);
        bindListeners();
        showDefaultCountry();
        // Appends ">" to whatever text the layout gave the sign-in label.
        tvSignIn.setText(tvSignIn.getText().toString() + ">");
    }

    private void showDefaultCountry() {
        // When no info comes back for the null argument, the country and area code views keep
        // their layout text, so the login tap may then ask for a country.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            tvAreaCode.setText("+" + countryInfo.getAreaCode());
            tvCountryName.setText(countryInfo.getCountry());
            // The tag carries the country code; a picker result overwrites it together with the
            // name and area code.
            tvCountryName.setTag(countryInfo.getCountryCode());
        }

    }


    private void requestPermissions() {
        // The granted callback is empty, so nothing here waits on the permissions;
        // R.string.ask_again is passed along to checkPermission.
        checkPermission(() -> {
        }, R.string.ask_again, permissions);
    }

    /**
     * The sign-in label and the two clear icons are not wired here; the generated binding routes
     * them to onViewClicked.
     */
    private void bindListeners() {
        ivIsShow.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        llUserProtocol.setOnClickListener(this);
        tvCountryName.setOnClickListener(this);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each field's watcher shows or hides its own clear icon and always hides the
                // other field's icon.
                updateClearIcons(etPhone, ivForgetPhone, ivForgetPwd);
                updateLoginButton();
            }
        });
        etPw.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcons(etPw, ivForgetPwd,ivForgetPhone);
                updateLoginButton();
            }
        });
        tbLoginPwd.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void updateLoginButton() {
        // The button is disabled first and re-enabled only when both texts are non-empty, e.g.
        // phone "138" with an empty password leaves it disabled on the gray background.
        tvLogin.setEnabled(false);
        if (etPhone.getText() != null && etPw.getText() != null) {
            String phone = etPhone.getText().toString();
            String password = etPw.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.shape_main_comfir);
            } else {
                tvLogin.setBackgroundResource(R.drawable.shape_gray_cancel);
            }
        } else {
            tvLogin.setBackgroundResource(R.drawable.shape_gray_cancel);
        }
    }

    /**
     * 清除密码和手机按钮 显示的时机
     *
     * @param editText
     * @param ivDelete
     */
    private void updateClearIcons(EditText editText, ImageView ivDelete, ImageView ivShowPwd) {
        // Needs more than one character and focus: a single typed character keeps the icon hidden,
        // and a second one shows it.
        if (editText.getEditableText().length() > 1 && editText.hasFocus()) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        ivShowPwd.setVisibility(View.GONE);
    }

    private boolean checkInput() {
        // Phone is checked before password, so when both are empty only the phone message is
        // shown.
        if (TextUtils.isEmpty(phone)) {
            toast("手机号码不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            toast("密码不能为空!");
            return false;
        }
        return true;
    }

    /**
     * 执行登录
     */
    private void doLogin() {
        // onPhoneLogin sets loginType to 3 just before calling submitLogin, so this guard passes
        // on that path.
        if (loginType != 3) {
            toast("请选择登录类型");
            return;
        }

        if (!checkInput()) {
            return;
        }

        // The result comes back asynchronously to onLogin or onLoginFail, and both dismiss the
        // progress dialog shown on the next line.
        CoreManager.getCore(IAuthCore.class).login(phone, password, "", "");
        getDialogManager().showProgressDialog(this, getString(R.string.loading_login_tips));
    }

    //网易验证 ----------------
    {
        new CaptchaListener() {
            @Override
            public void onReady(boolean ret) {

            }

            @Override
            public void closeWindow() {
                captchaVisible = false;
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                captchaVisible = false;
                if (validate.length() > 0) {
                    doLogin();
                } else {
                    toast("验证失败：" + message);
                }
            }

            @Override
            public void onCancel() {
                captchaVisible = false;
            }

            @Override
            public void onError(String error) {
                captchaVisible = false;

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void submitLogin() {
        doLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorRequestEvent(TextBean textBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (textBean.getText() != null && !textBean.getText().equals("")) {
            builder.setMessage(textBean.getText());
        } else {
            builder.setMessage(R.string.errpr_request_tips);
        }
        builder.setPositiveButton(getString(R.string.back_exit), (dialog, which) -> System.exit(0));
        AlertDialog dlg = builder.create();
        // Non-cancelable, so back presses and outside taps cannot close it; only the exit button
        // remains.
        dlg.setCancelable(false);
        dlg.show();
        // The button is looked up after show(), because the dialog has no buttons to return before
        // it is shown.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    @Override
    public void onQQLogin(boolean success) {

    }

    @Override
    public void onWechatLogin(boolean success) {

    }

    /**
     * --------------------------------- SDK 回调---------------------------------
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int type) {
        // Fires the ban and version checks, opens a chat only for a positive uid, then dismisses
        // the progress dialog and finishes; a uid of 0 or less skips the chat but still closes the
        // screen.
        CoreManager.getCore(BanCheckCore.class).checkBanned(true);
        CoreManager.getCore(VersionsCore.class).checkVersion();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (currentUid > 0) {
            ChatJumpHelper.getInstance().openChat(NewLoginActivity.this, currentUid + "", 8);
        }
        getDialogManager().dismissDialog();
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        // The fields keep their text, so the user can correct it and tap login again.
        getDialogManager().dismissDialog();
        toast(error);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        getDialogManager().dismissDialog();
    }


    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing progress dialog from outliving this
        // activity's window.
        getDialogManager().dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog still showing is cleared whenever the screen comes back to the foreground,
        // including after the country picker returns.
        getDialogManager().dismissDialog();
    }

    /**
     * Reached through the generated binding's debounced listeners rather than this class's
     * onClick.
     */
    @OnClick({R.id.iv_forget_phone, R.id.iv_forget_pwd, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_phone:
                etPhone.setText("");
                break;
            case R.id.iv_forget_pwd:
                etPw.setText("");
                break;
            case R.id.tv_sign_in:
                startActivity(new Intent(this, SignupActivity.class));
                break;
        }
    }

    @Override
    public void openRegisterPage(boolean isOneKeyLogin) {

    }

    @Override
    public void openBinderPhonePage() {

    }

    @Override
    public void openPhoneLoginPage(boolean cancelable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used for PickActivity in onClick; a canceled pick leaves
        // the current country as it is.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            CountryPickResult countryPickResult = CountryPickResult.parse(data.getStringExtra("country"));
            tvCountryName.setText(countryPickResult.countryName);
            tvCountryName.setTag(countryPickResult.countryCode);
            tvAreaCode.setText("+" + countryPickResult.areaCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_is_show:
                if (passwordVisible) {
                    passwordVisible = false;
                    ivIsShow.setImageResource(R.drawable.ic_password_pre);
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    ivIsShow.setImageResource(R.drawable.ic_password_nor);
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the caret at the end of the password after the transformation method
                // changes.
                etPw.setSelection(etPw.length());
                break;
            case R.id.tv_country_name:
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.tv_login:
                // Both writers of the area code prefix "+", so this text is empty only when no
                // default country was found and none has been picked.
                if (tvAreaCode.getText().toString().equals("")) {
                    toast(getString(R.string.choose_country));
                } else {
                    onPhoneLogin(etPhone.getText().toString(), etPw.getText().toString(), true);
                }
                break;

            case R.id.tv_register_new:
                openRegisterPage(true);
                break;
            case R.id.tv_forget_pw:
                openResetPwPage(true);
                break;
            case R.id.ll_user_protocol:
                openProtocolPage();
                break;
        }
    }

    @Override
    public void onPhoneLogin(String phone, String password, boolean isLogic) {
        // canProceed returns true, so every call stores the values and submits the login.
        if (canProceed(isLogic)) {
            this.phone = phone;
            this.password = password;
            loginType = 3;
            submitLogin();
        }
    }

    @Override
    public void openProtocolPage() {
        CommonWebViewActivity.start(this, WebUrl.USER_AGREEMENT);
    }

    @Override
    public void openResetPwPage(boolean isLogic) {
        if (canProceed(isLogic)) {
            Intent intent = new Intent(this, ForgetPswActivity.class);
            startActivity(intent);
        }
    }

    private boolean canProceed(boolean checkAgreement) {
        // The argument is ignored and the result is always true.
        return true;
    }

}
