/*
 * Shows a centred dialog where the user types an invite code and either confirms or cancels. Back
 * presses and outside taps do not close it. onCreate inflates the layout, routes both buttons to
 * onClick and sizes the window. submit closes the dialog and then hands the trimmed code to the
 * registered InviteCodeListener. The dialog is registered with CoreManager only between onStart
 * and onStop.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.vellador.xxm.utils.ToastUtils;

public class InviteCodeDialog extends Dialog implements View.OnClickListener {

    private EditText codeInput;
    private TextView okButton;
    private TextView cancelButton;

    private InviteCodeDialog.InviteCodeListener listener;

    public InviteCodeDialog(Context context) {
        super(context, R.style.ErbanUserInfoDialog);
    }

    public void setListener(InviteCodeDialog.InviteCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Clearing here makes a reopened dialog start empty; it requires onCreate to have run so
        // that codeInput is set.
        codeInput.getText().clear();
        // Any exception thrown while closing the window (and, in show, while opening it) is
        // printed instead of reaching the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invite_code_dialog);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        codeInput = (EditText) findViewById(R.id.edit_code);
        okButton = (TextView) findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The width is the screen width less 84dp of margin: if 84dp converts to 252px on a
            // 1080px-wide screen, the popup is 828px wide.
            int popupWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(84);
            window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
            window.setLayout(popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CoreManager.register(this);
    }

    @Override
    protected void onStop() {
        CoreManager.unregister(this);
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        String pwd = codeInput.getText().toString().trim();

        // Blank or whitespace-only input shows a toast and keeps the dialog open without calling
        // the listener.
        if (StringCheckUtils.isEmpty(pwd)) {
            ToastUtils.showMessage("请输入邀请码!");
            return;
        }

        // The code was read into pwd before this call clears the field, so the listener still
        // receives the typed value after the dialog closes.
        dismiss();
        if (listener != null) {
            listener.onCodeEntered(pwd);
        }
    }

    public interface InviteCodeListener {
        void onCodeEntered(String pwd);
    }
}
