/*
 * Builds its form in code instead of inflating a layout: a vertical LinearLayout with the area
 * code, phone, code and submit controls in that order. The get-code button asks IAuthCore for an
 * SMS code, and submit hands the inputs to the presenter behind a progress dialog. Of the
 * BindPhoneView callbacks, only showLoading and showFailure act. Both close the progress dialog
 * that submit opened.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.profile.phone.event.BindPhoneSuccessEvent;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone number to the account: area code, number and the SMS code sent to it. On success
 * it posts BindPhoneSuccessEvent (the account screen shows the number) and closes.
 */
@CreatePresenter(AccountPresenter.class)
public class BindPhoneNumberActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter> implements BindPhoneView {
    EditText areaCode;
    EditText phone;
    EditText code;

    /**
     * Creates an input with the given hint and input type and appends it to box. The order of the
     * calls therefore sets the on-screen order.
     */
    private EditText field(LinearLayout box, int hint, int type) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setInputType(type);
        box.addView(e);
        return e;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        areaCode = field(box, R.string.me_bind_area_code, InputType.TYPE_CLASS_NUMBER);
        // The area code is sent with both the SMS request and the bind, so an edit here changes
        // both.
        areaCode.setText("86");
        phone = field(box, R.string.me_bind_phone, InputType.TYPE_CLASS_PHONE);
        phone.setId(R.id.me_bind_phone_input);
        Button getCode = new Button(this);
        getCode.setId(R.id.me_bind_get_code);
        getCode.setText(R.string.me_exchange_get_code);
        box.addView(getCode);
        code = field(box, R.string.me_exchange_code_hint, InputType.TYPE_CLASS_NUMBER);
        code.setId(R.id.me_bind_code_input);
        Button submit = new Button(this);
        submit.setId(R.id.me_bind_submit);
        submit.setText(R.string.me_bind_submit);
        box.addView(submit);
        setContentView(box);

        getCode.setOnClickListener(v -> {
            // An empty or blank phone sends no request, and nothing is shown to the user.
            if (!TextUtils.isEmpty(text(phone))) {
                CoreManager.getCore(IAuthCore.class).requestSMSCode(text(phone), 2, text(areaCode));
            }
        });
        submit.setOnClickListener(v -> {
            // Both the phone and the code must be non-blank. The area code is not checked and may
            // be sent empty.
            if (TextUtils.isEmpty(text(phone)) || TextUtils.isEmpty(text(code))) {
                toast(R.string.me_bind_fill_in);
                return;
            }
            // The dialog stays up until showLoading or showFailure dismisses it.
            getDialogManager().showProgressDialog(this);
            getMvpPresenter().a(text(phone), text(code), UriProvider.modifyBinderNewPhone(), text(areaCode));
        });
    }

    private static String text(EditText e) {
        // Trimming makes whitespace-only input count as empty, and " 138 " is sent as "138".
        return e.getText().toString().trim();
    }

    /** The bind went through. */
    @Override
    public void showLoading() {
        getDialogManager().dismissDialog();
        // The fields are read again at success time. Any edit made after submitting is what gets
        // stored and posted.
        UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // With no cached login user, only the local phone update is skipped; the event, toast and
        // finish still happen.
        if (me != null) {
            me.setPhone(text(phone));
        }
        EventBus.getDefault().post(new BindPhoneSuccessEvent(text(phone), text(areaCode)));
        toast(R.string.me_bind_done);
        finish();
    }

    @Override
    public void showFailure(String message) {
        getDialogManager().dismissDialog();
        // The message is shown as given, with no fallback text if it is empty.
        toast(message);
    }

    /**
     * The callbacks from here to the end of the class are empty, so they leave this screen
     * unchanged.
     */
    @Override
    public void showBindFailure(String message) {
    }

    @Override
    public void showUser(UserInfo user) {
    }

    @Override
    public void showGuildInfo(GuildResponse response) {
    }

    @Override
    public void hideSending() {
    }

    @Override
    public void showSent(String code) {
    }

    @Override
    public void startCountdown() {
    }

    @Override
    public void enableSubmit() {
    }

    @Override
    public void showSuccess(String message) {
    }

    @Override
    public void finishView() {
    }

    @Override
    public void resetView() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onBinderPhone() {
    }

    @Override
    public void onBinderPhoneFail(String error) {
    }

    @Override
    public void showPhone(String phone) {
    }

    @Override
    public void showQuery(String query) {
    }

    @Override
    public void showWarning(String message) {
    }
}
