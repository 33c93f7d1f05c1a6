/*
 * Shows the sign-in rule layout in a dialog whose height follows its content, with nothing bound
 * to its views.
 */
package com.vellador.xxm.ui.sign.dialog;

import android.view.WindowManager;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.ViewHolder;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

public class SignInRuleDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in_rule;
    }

    @Override
    public void bindView(ViewHolder holder) {
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
