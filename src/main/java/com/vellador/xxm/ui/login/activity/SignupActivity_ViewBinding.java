/*
 * Wires SignupActivity's view fields and click handling for ButterKnife. The constructor looks up
 * each view in the given root by id and stores it on the activity. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to onViewClicked and keeps the view in a
 * private field. unbind reverses this: it drops the activity reference, nulls the activity's view
 * fields and removes every listener it set, and it may run only once per binder.
 */
package com.vellador.xxm.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class SignupActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that to detect a second call.
     */
    private SignupActivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove it; registerView has no
     * matching field on the activity.
     */
    private View countryNameView;
    private View authCodeView;
    private View getCodeView;
    private View pwIsShowView;
    private View pwIsShow2View;
    private View loginView;
    private View forgetPhoneView;
    private View forgetCodeView;
    private View forgetPwdView;
    private View forgetPwd2View;
    private View registerView;

    /**
     * Utils.findRequiredView throws if the id is missing from source, and castView throws if the
     * view has the wrong type, with the quoted field and method names in the message. Views used
     * only as fields go through findRequiredViewAsType and get no listener.
     */
    public SignupActivity_ViewBinding(final SignupActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onViewClicked'");
        target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        countryNameView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap on a view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etPhone is bound without a listener; its input is handled by the activity's text
        // watchers.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // et_auth_code gets a click listener, but onViewClicked has no case for its id, so its
        // clicks reach the default branch.
        view = Utils.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode' and method 'onViewClicked'");
        target.etAuthCode = Utils.castView(view, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        authCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pw_is_show, "field 'ivPwIsShow' and method 'onViewClicked'");
        target.ivPwIsShow = Utils.castView(view, R.id.iv_pw_is_show, "field 'ivPwIsShow'", ImageView.class);
        pwIsShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPw2 = Utils.findRequiredViewAsType(source, R.id.et_pw2, "field 'etPw2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pw_is_show2, "field 'ivPwIsShow2' and method 'onViewClicked'");
        target.ivPwIsShow2 = Utils.castView(view, R.id.iv_pw_is_show2, "field 'ivPwIsShow2'", ImageView.class);
        pwIsShow2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit view; its clicks run validation and the register call in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAreaCode is only written, tagged and read by the activity, so it is bound without a
        // listener.
        target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_forget_phone, "field 'ivForgetPhone' and method 'onViewClicked'");
        target.ivForgetPhone = Utils.castView(view, R.id.iv_forget_phone, "field 'ivForgetPhone'", ImageView.class);
        forgetPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forget_code, "field 'ivForgetCode' and method 'onViewClicked'");
        target.ivForgetCode = Utils.castView(view, R.id.iv_forget_code, "field 'ivForgetCode'", ImageView.class);
        forgetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forget_pwd, "field 'ivForgetPwd' and method 'onViewClicked'");
        target.ivForgetPwd = Utils.castView(view, R.id.iv_forget_pwd, "field 'ivForgetPwd'", ImageView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forget_pwd2, "field 'ivForgetPwd2' and method 'onViewClicked'");
        target.ivForgetPwd2 = Utils.castView(view, R.id.iv_forget_pwd2, "field 'ivForgetPwd2'", ImageView.class);
        forgetPwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tb_register is looked up only for its click, which finishes the activity; no field on
        // SignupActivity holds it.
        view = Utils.findRequiredView(source, R.id.tb_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes any later call fail at the
        // IllegalStateException check instead of nulling fields again.
        SignupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released with the layout once the
        // binding is gone.
        target.tvCountryName = null;
        target.etPhone = null;
        target.etAuthCode = null;
        target.tvGetCode = null;
        target.etPw = null;
        target.ivPwIsShow = null;
        target.etPw2 = null;
        target.ivPwIsShow2 = null;
        target.tvLogin = null;
        target.tvAreaCode = null;
        target.ivForgetPhone = null;
        target.ivForgetCode = null;
        target.ivForgetPwd = null;
        target.ivForgetPwd2 = null;

        // Each listener is detached before its reference is dropped, so clicks on these views no
        // longer call into the activity after unbinding.
        countryNameView.setOnClickListener(null);
        countryNameView = null;
        authCodeView.setOnClickListener(null);
        authCodeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        pwIsShowView.setOnClickListener(null);
        pwIsShowView = null;
        pwIsShow2View.setOnClickListener(null);
        pwIsShow2View = null;
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPhoneView.setOnClickListener(null);
        forgetPhoneView = null;
        forgetCodeView.setOnClickListener(null);
        forgetCodeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        forgetPwd2View.setOnClickListener(null);
        forgetPwd2View = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
