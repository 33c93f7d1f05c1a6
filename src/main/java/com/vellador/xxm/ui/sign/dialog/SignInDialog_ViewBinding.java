/*
 * Binds a SignInDialog's views from a source view hierarchy and wires its click handling. The
 * constructor looks up three required views into the dialog's fields, and hooks two clickable
 * views to the dialog's onClick through debounced listeners. A required id missing from the layout
 * makes the constructor throw. unbind clears those fields and listeners, and works only once: a
 * second call finds the target already null and throws.
 */
package com.vellador.xxm.ui.sign.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class SignInDialog_ViewBinding implements Unbinder {
    private SignInDialog target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners later.
     */
    private View signInTaskCenterView;
    private View closeView;

    public SignInDialog_ViewBinding(SignInDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSignInCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_count, "field 'tvSignInCount'", TextView.class);
        target.tvAddValue = Utils.findRequiredViewAsType(source, R.id.tv_add_value, "field 'tvAddValue'", TextView.class);
        // Both clickable views call the same onClick, so the dialog has to tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.sign_in_task_center, "method 'onClick'");
        signInTaskCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignInDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog drop references to views from a hierarchy that is
        // being torn down.
        target.recyclerView = null;
        target.tvSignInCount = null;
        target.tvAddValue = null;

        signInTaskCenterView.setOnClickListener(null);
        signInTaskCenterView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
