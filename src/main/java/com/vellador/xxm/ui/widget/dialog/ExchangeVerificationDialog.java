/*
 * Shows a field for a verification code with two buttons. One button asks the auth core to send an
 * SMS code to the phone of the cached login user. The other passes the trimmed typed text to
 * verifyListener, which the host sets after newInstance. Without a listener, submit does nothing.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

/** Asks for the SMS code sent to the bound phone before a large exchange goes through. */
public class ExchangeVerificationDialog extends DialogFragment {
    /** Gets the typed code on submit. */
    public interface VerifyListener {
        void onVerify(String verificationCode);
    }

    EditText edtExchangeVerification;
    Button buExchangeVerificationGetSms;
    Button buExchangeVerificationSubmit;
    public VerifyListener verifyListener;

    public static ExchangeVerificationDialog newInstance() {
        return new ExchangeVerificationDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange_verification, container, false);
        // Runs against the freshly inflated view before the two button listeners below are
        // attached.
        ButterKnife.bind(this, view);
        buExchangeVerificationGetSms.setOnClickListener(v -> {
            // Reads the cached login user, so if none is cached, a tap requests no code and shows
            // nothing.
            UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (me != null) {
                CoreManager.getCore(IAuthCore.class).requestSMSCode(me.getPhone(), 3, "");
            }
        });
        buExchangeVerificationSubmit.setOnClickListener(v -> {
            if (verifyListener != null) {
                // Surrounding whitespace is trimmed, and the result is passed on even if nothing
                // was typed, so checking the code is left to the listener.
                verifyListener.onVerify(edtExchangeVerification.getText().toString().trim());
            }
        });
        return view;
    }
}
