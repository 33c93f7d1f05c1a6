/*
 * Counts down on a fetch-code TextView. While ticking it blocks clicks and shows the remaining
 * whole seconds in grey. When finished it restores the fetch-code text, white colour and box
 * background, and makes the view clickable again.
 */
package com.vellador.xxm.ui.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;

/**
 * 功能描述：修改验证码的定时器
 */
public class SmsCodeTimer extends CountDownTimer {

    /**
     * The one view this timer rewrites on every tick and at the finish.
     */
    private TextView textView;

    public SmsCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText(XChatApplication.getAppContext().getString(R.string.login_fetch_code));
        textView.setClickable(true);
        textView.setTextColor(XChatApplication.getAppContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bind_phone_box);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,800 ms remaining shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
        textView.setTextColor(XChatApplication.getAppContext().getResources().getColor(R.color.color_3e3e3e));
        textView.setBackgroundResource(R.drawable.shape_gray_radius_22dp);
    }
}
