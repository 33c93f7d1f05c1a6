/*
 * Centered, non-cancelable alert with a message, an icon and a confirm button, built from the
 * type, message and countdown passed to the constructor. Type 1 shows the error icon and starts an
 * RxJava countdown. The countdown rewrites the title every second and, on its last tick, dismisses
 * the dialog and calls the WarningCallback. Other types show the warning icon and a fixed title.
 * The overridden dismiss disposes the countdown, so a manual confirm stops the timer before the
 * callback runs.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class WarningDialog extends Dialog implements View.OnClickListener {
    private TextView confirmButton;

    private TextView titleView;

    private TextView messageView;

    private ImageView logoView;

    /**
     * 1 selects the error look with a countdown; 2 makes the confirm button only close the dialog.
     */
    private int type;
    private String message;
    /**
     * Countdown subscription, which stays null until startCountdown runs.
     */
    private Disposable disposable;
    private int countdownSeconds;

    public interface WarningCallback {
        void onConfirm();
    }

    private WarningCallback callback;
    private Context context;


    public WarningDialog(Context context, int type, String message, int conuntSeconds) {
        super(context, R.style.ErbanUserInfoDialog);
        this.type = type;
        this.message = message;
        this.countdownSeconds = conuntSeconds;
        this.context = context;
    }

    // Shows the remaining seconds in the title and confirms automatically when the time is up
    private void startCountdown() {
        // The first tick arrives at once with value 0, and ticks are delivered on the main thread
        // so the title can be updated.
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) aLong -> {
                    titleView.setText(context.getString(R.string.will_be) + " " + (countdownSeconds - aLong) + " s" + context.getString(R.string.automatically_afterwards));
                    // With countdownSeconds = 5 the title reads 5, 4, 3, 2, 1, and the tick
                    // showing 1 (aLong 4) closes the dialog about four seconds after it opened. A
                    // count of zero or less never matches, so no automatic confirm happens.
                    if (aLong == countdownSeconds - 1) {
                        dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
    }

    private void initViews() {
        confirmButton = findViewById(R.id.btn_ok);
        titleView = findViewById(butterknife.R.id.title);
        messageView = findViewById(R.id.message);
        logoView = findViewById(R.id.iv_logo);
        confirmButton.setOnClickListener(this);
        messageView.setText(message);
        // Only type 1 starts the countdown, which replaces the title text on every tick.
        if (type == 1) {
            logoView.setImageResource(R.mipmap.ic_error);
            startCountdown();
        } else {
            logoView.setImageResource(R.mipmap.ic_warning);
            titleView.setText(context.getResources().getString(R.string.warn));
        }
    }

    @Override
    public void dismiss() {
        try {
            // Disposing here stops further ticks, so the countdown cannot fire the callback after
            // any dismiss.
            if (disposable != null) {
                disposable.dispose();
            }
            // Failures from the base dismiss are printed and swallowed rather than thrown to the
            // caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            dismiss();
            // Type 2 only closes the dialog; type 1 and every other type go on to confirm.
            if (type == 2) {
                return;
            }
            if (callback != null) {
                if (disposable != null) {
                    disposable.dispose();
                }
                callback.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.register(this);
        setContentView(R.layout.layout_warning_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is the screen width minus 84dp, which leaves 42dp on each side when centered;
            // a 1080px screen at density 3 gives 1080 - 252 = 828px.
            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            int padding = ScreenUtil.dip2px(84.0F);
            int specWidth = screenWidth - padding;
            window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
            window.setLayout(specWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The user can leave only through the button or the countdown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        try {
            // Exceptions from the base show are printed and not rethrown.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(WarningCallback callback) {
        this.callback = callback;
    }
}
