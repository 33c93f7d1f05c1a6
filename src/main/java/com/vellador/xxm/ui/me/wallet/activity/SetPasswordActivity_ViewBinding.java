/*
 * Binds the password-setting screen's views into fields of SetPasswordActivity and later clears
 * them. The constructor looks up each view by id inside the source view and casts it to the
 * field's type. unbind nulls the same fields, and a binding can be unbound only once.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has another
        // type, and the quoted text names the field in that error.
        target.tvCurrentPwTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_pw_title, "field 'tvCurrentPwTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
        // pwContent is the TextInputLayout with id oldPassword, while the oldPassword field is the
        // EditText with id oldPw, so the field names and ids cross over here.
        target.pwContent = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'pwContent'", TextInputLayout.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPw, "field 'oldPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPw, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmNewPw, "field 'confirmPassword'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second call throws because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentPwTitle = null;
        target.mToolBar = null;
        target.forget = null;
        target.pwContent = null;
        target.oldPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.btnSave = null;
    }
}
