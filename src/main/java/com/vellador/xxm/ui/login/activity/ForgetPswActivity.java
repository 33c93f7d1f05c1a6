/*
 * Handles a password reset by phone: the user picks a country, requests an SMS code, and enters
 * the code with a new password that is entered twice. A single TextWatcher on all four inputs
 * shows a clear icon for the focused field, and the eye icons switch each password field between
 * masked and plain text. Confirming checks the inputs locally and then calls
 * IAuthCore.requestResetPsw. The result comes back through IAuthClient events, and only success
 * closes the screen. The SMS countdown timer and the watchers are released in onDestroy.
 */
package com.vellador.xxm.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.countrypick.CountryPickResult;
import com.countrypick.PickActivity;
import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.sms.SmsCodeTimer;
import com.pelridor.erban.binding.ProfileEditBinding;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.utils.Logger;

/**
 * <p> 忘记密码
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Assigned in onCreate; the watcher and click handlers read it, so they are attached only
     * after it exists.
     */
    private ProfileEditBinding binding;


    /**
     * Each flag records one field's state for its eye icon. When a flag is true, a click shows
     * plain text and clears it; when it is false, a click masks the text and sets it.
     */
    private boolean pwdVisible;
    private boolean pwd2Visible;
    /**
     * Filled by validateInputs with the message for the first rule that fails; it is read only
     * after validateInputs returns false.
     */
    private String errorMsg;
    private SmsCodeTimer countDownTimer;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher serves all four fields and does not know which one changed, so it
        // refreshes every clear icon.
        updateClearIcon(binding.etPhone, binding.ivForgetPhone);
        updateClearIcon(binding.etCode, binding.ivForgetCode);
        updateClearIcon(binding.etPassword, binding.ivForgetPwd);
        updateClearIcon(binding.etPasswordConfirm, binding.ivForgetPwd2);
    }

    private void updateClearIcon(EditText editText, ImageView imageView) {
        // The icon shows only for a focused field holding two or more characters; with one
        // character, for example "5", it stays hidden.
        if (editText.getEditableText().length() > 1 && editText.hasFocus()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        context.startActivity(intent);
    }

    /**
     * The area-code label shows the code with a "+" prefix, but its tag holds the bare code used
     * for the SMS request. The country-name tag holds the country code used for the reset.
     */
    public void init() {
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if(countryInfo != null) {
            binding.tvAreaCode.setText("+" + countryInfo.getAreaCode());
            binding.tvAreaCode.setTag(countryInfo.getAreaCode());
            binding.tvForgetCountryName.setText(countryInfo.getCountry());
            binding.tvForgetCountryName.setTag(countryInfo.getCountryCode());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the request code used when PickActivity is launched from the country-name row;
        // the result updates both labels and tags the same way init does.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String countryStr = data.getStringExtra("country");
                CountryPickResult countryPickResult = CountryPickResult.parse(countryStr);
                binding.tvAreaCode.setText("+" + countryPickResult.areaCode);
                binding.tvAreaCode.setTag(countryPickResult.areaCode);
                binding.tvForgetCountryName.setText(countryPickResult.countryName);
                binding.tvForgetCountryName.setTag(countryPickResult.countryCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All four fields are read on every click, even for buttons that use none of them.
        String rePwd = binding.etPasswordConfirm.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        switch (v.getId()) {
            case R.id.btn_get_code: // 获取验证码

                // Without an area code, the tap is ignored silently and no timer starts.
                if (binding.tvAreaCode.getTag() == null) {
                    return;
                }

                // The 60 second countdown with 1 second ticks starts before the request, so the
                // button is throttled even if the SMS request fails.
                countDownTimer = new SmsCodeTimer(binding.btnGetCode, 60000, 1000);
                countDownTimer.start();
                CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 3, binding.tvAreaCode.getTag().toString());
                break;
            case R.id.btn_modify: // 确认修改
                // A missing country code, a blank verification code, or inputs that fail
                // validateInputs all stop the request; only the missing country code stops it
                // without a toast.
                if (binding.tvForgetCountryName.getTag() == null) {
                    return;
                }
                if (StringCheckUtils.isEmpty(code)) {
                    toast(getString(R.string.login_forget_pwd_03));
                    return;
                }

                String countryCode = binding.tvForgetCountryName.getTag().toString();
                if (validateInputs(phone, pwd, rePwd)) {
                    CoreManager.getCore(IAuthCore.class).requestResetPsw(phone, code, pwd, countryCode);
                } else {
                    toast(errorMsg);
                }
                break;
            case R.id.iv_forget_phone:
                clearText(binding.etPhone);
                break;
            case R.id.iv_forget_code:
                clearText(binding.etCode);
                break;
            case R.id.iv_forget_pwd:
                clearText(binding.etPassword);
                break;
            case R.id.iv_forget_pwd2:
                clearText(binding.etPasswordConfirm);
                break;
            case R.id.iv_pw_is_show: // 眼
                if (pwdVisible) {
                    pwdVisible = false;
                    binding.ivPwIsShow.setImageResource(R.drawable.ic_password_pre);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdVisible = true;
                    binding.ivPwIsShow.setImageResource(R.drawable.ic_password_nor);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is placed back at
                // the end of the text.
                binding.etPassword.setSelection(binding.etPassword.length());
                break;
            case R.id.iv_pw_is_show2: // 眼
                if (pwd2Visible) {
                    pwd2Visible = false;
                    binding.ivPwIsShow2.setImageResource(R.drawable.ic_password_pre);
                    binding.etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwd2Visible = true;
                    binding.ivPwIsShow2.setImageResource(R.drawable.ic_password_nor);
                    binding.etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.length());
                break;
            // Opens the country picker; the result returns through onActivityResult under code
            // 111.
            case R.id.tv_forget_country_name:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent, 111);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_psw);
        bindTextWatchers();
        bindClickListeners();
        init();
    }

    /**
     * Cancelling the timer stops countdown ticks on the button after the screen is gone; removing
     * the watchers detaches this activity from the fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (binding.etPhone != null) {
            binding.etPhone.removeTextChangedListener(this);
        }
        if (binding.etCode != null) {
            binding.etCode.removeTextChangedListener(this);
        }
        if (binding.etPassword != null) {
            binding.etPassword.removeTextChangedListener(this);
        }
        if (binding.etPasswordConfirm != null) {
            binding.etPasswordConfirm.removeTextChangedListener(this);
        }

    }

    /**
     * Reset succeeded: a toast confirms it and the screen closes.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPsw() {
        toast(getString(R.string.login_forget_pwd_02));
        finish();
    }

    /**
     * On failure the screen stays open, so the user can correct the input and try again.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPswFail(String msg) {
        toast(msg);
        System.out.println("error===" + msg);
    }

    /**
     * Reports a failed SMS request. The countdown started in onClick keeps running.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsFail(String error) {
        toast(error);
        Logger.error("RegisterActivity", getString(R.string.login_forget_pwd_01));
    }


    /**
     * The same instance watches all four inputs; onDestroy removes each of them.
     */
    public void bindTextWatchers() {
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.etPasswordConfirm.addTextChangedListener(this);
    }

    public void bindClickListeners() {
        binding.btnModify.setOnClickListener(this);
        binding.titleBar.setOnBackBtnListener(view -> finish());
        binding.ivPwIsShow.setOnClickListener(this);
        binding.ivPwIsShow2.setOnClickListener(this);
        binding.btnGetCode.setOnClickListener(this);
        binding.tvForgetCountryName.setOnClickListener(this);
        binding.ivForgetPhone.setOnClickListener(this);
        binding.ivForgetCode.setOnClickListener(this);
        binding.ivForgetPwd.setOnClickListener(this);
        binding.ivForgetPwd2.setOnClickListener(this);
    }

    @Override
    public void toast(String text) {
        Toast.makeText(ForgetPswActivity.this, text, Toast.LENGTH_LONG).show();
    }

    public void clearText(EditText v) {
        v.setText("");
    }


    /**
     * Checks, in order, that the phone is non-empty, the password is non-empty, the password
     * matches the format rule, and the two entries are equal. Only emptiness is checked for the
     * phone.
     */
    private boolean validateInputs(String phone, String pwd, String rePwd) {
        if (StringCheckUtils.isEmpty(phone)) {
            this.errorMsg = getString(R.string.login_forget_pwd_06);
            return false;
        } else if (StringCheckUtils.isEmpty(pwd)) {
            this.errorMsg = getString(R.string.login_forget_pwd_05);
            return false;
        } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,30}$")) {
            //包含数字和字母
            errorMsg = getString(R.string.password_is_not_compliant_2);
            return false;
        } else if (!pwd.equals(rePwd)) {
            this.errorMsg = getString(R.string.Inconsistent_passwords);
            return false;
        } else {
            return true;
        }
    }
}
