/*
 * Collects a new password (and, in change mode, the current one), checks it on the device and
 * posts it with the user's uid and ticket to acc/pwd/modify. start passes the isSet flag. onCreate
 * reads it to show or hide the current-password row and its forgotten-password link, and save
 * builds the request from it. A progress dialog covers the request and is closed both when the
 * answer comes and when the request errors. Only a successful answer closes the screen.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.hncxco.library_ui.widget.AppToolBar;
import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.base.activity.BaseActivity;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/**
 * Sets the login password, or changes it (isSet: the current one must be given too). The new
 * password is typed twice; both must match.
 */
public class SetPasswordActivity extends BaseActivity {
    /**
     * Extra key written by start and read in onCreate; both must use it for the mode to arrive.
     */
    private static final String EXTRA_IS_SET = "isSet";

    TextView tvCurrentPwTitle;
    AppToolBar mToolBar;
    TextView forget;
    TextInputLayout pwContent;
    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;
    Button btnSave;
    private boolean isSet;

    public static void start(Context context, boolean isSet) {
        context.startActivity(new Intent(context, SetPasswordActivity.class).putExtra(EXTRA_IS_SET, isSet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        isSet = getIntent().getBooleanExtra(EXTRA_IS_SET, false);
        // One visibility value drives the title, the input box and the forgotten-password link, so
        // in set mode (isSet false) none of them appear and save ignores the current-password
        // text.
        int old = isSet ? View.VISIBLE : View.GONE;
        tvCurrentPwTitle.setVisibility(old);
        pwContent.setVisibility(old);
        forget.setVisibility(old);
        mToolBar.setOnBackBtnListener(v -> finish());
        // The reset screen is opened by class name, so no import ties this screen to it;
        // startActivity throws if that name does not resolve to a declared activity.
        forget.setOnClickListener(v -> startActivity(new Intent().setClassName(this, "com.vellador.xxm.ui.me.setting.activity.ResetPasswordActivity")));
        btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        String oldPw = oldPassword.getText().toString().trim();
        String newPw = newPassword.getText().toString().trim();
        String confirm = confirmPassword.getText().toString().trim();
        // All three fields are trimmed first. With isSet and an empty current password, or with a
        // new one of 5 characters such as "12345", the short-password message shows. "123456"
        // confirmed as "123457" passes this check and fails the match below.
        if ((isSet && TextUtils.isEmpty(oldPw)) || newPw.length() < 6) {
            toast(getString(R.string.me_password_short));
            return;
        }
        if (!newPw.equals(confirm)) {
            toast(getString(R.string.me_password_mismatch));
            return;
        }
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        // oldPwd is only sent in change mode; in set mode the server gets newPwd alone.
        if (isSet) {
            params.put("oldPwd", oldPw);
        }
        params.put("newPwd", newPw);
        getDialogManager().showProgressDialog(this);
        HttpClient.getInstance().post(UriProvider.JAVA_WEB_URL + "acc/pwd/modify", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                getDialogManager().dismissDialog();
                if (response != null && response.isSuccess()) {
                    toast(getString(R.string.me_password_saved));
                    finish();
                } else {
                    toast(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                getDialogManager().dismissDialog();
                toast(e.getMessage());
            }
        });
    }
}
