/*
 * Connects AccountActivity's view fields to views in the inflated layout and routes clicks on six
 * views to its onViewClicked. The constructor looks up each id in source, checks or casts it to
 * the field's type and assigns it on the target; each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind clears the target's view fields and every
 * listener and works once, since a second call finds target null and throws IllegalStateException.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the "already cleared" marker.
     */
    private AccountActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the reset-password, modify-phone and
     * WhatsApp rows have no field on the activity, so these references are their only handle.
     */
    private View bindPhoneBoxView;
    private View modifyPhoneNumberView;
    private View whatsView;

    private View facebookView;
    private View googleView;
    private View resetPasswordView;

    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is of another type, naming the field in the
        // message.
        target.tvWhats = Utils.findRequiredViewAsType(source, R.id.tv_whats, "field 'tvWhats'", TextView.class);
        target.tvIsBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_is_bind_phone, "field 'tvIsBindPhone'", TextView.class);
        // Found and cast in two steps because the same view both fills a field and receives a
        // click listener.
        view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
        target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
        bindPhoneBoxView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one is
        // handled, so a double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindPhoneMessage = Utils.findRequiredViewAsType(source, R.id.bind_phone_message, "field 'bindPhoneMessage'", TextView.class);
        target.isBoundFacebook = Utils.findRequiredViewAsType(source, R.id.is_bound_facebook, "field 'isBoundFacebook'", TextView.class);
        target.isBoundGoogle = Utils.findRequiredViewAsType(source, R.id.is_bound_google, "field 'isBoundGoogle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_facebook, "field 'rlyFacebook' and method 'onViewClicked'");
        target.rlyFacebook = Utils.castView(view, R.id.rly_facebook, "field 'rlyFacebook'", LinearLayout.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_google, "field 'rlyGoogle' and method 'onViewClicked'");
        target.rlyGoogle = Utils.castView(view, R.id.rly_google, "field 'rlyGoogle'", LinearLayout.class);
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWhatsNum = Utils.findRequiredViewAsType(source, R.id.tv_whats_num, "field 'tvWhatsNum'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
        // Only a click listener is attached here; the activity keeps no field for this row.
        view = Utils.findRequiredView(source, R.id.rly_reset_password, "method 'onViewClicked'");
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_modify_phone_number, "method 'onViewClicked'");
        modifyPhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_whats, "method 'onViewClicked'");
        whatsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before nulling the field, so the rest of unbind can still reach the
        // activity.
        AccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWhats = null;
        target.tvIsBindPhone = null;
        target.accountBindPhoneBox = null;
        target.bindPhoneMessage = null;
        target.isBoundFacebook = null;
        target.isBoundGoogle = null;
        target.rlyFacebook = null;
        target.rlyGoogle = null;
        target.tvWhatsNum = null;
        target.toolbar = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous click handlers.
        bindPhoneBoxView.setOnClickListener(null);
        bindPhoneBoxView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
        modifyPhoneNumberView.setOnClickListener(null);
        modifyPhoneNumberView = null;
        whatsView.setOnClickListener(null);
        whatsView = null;
    }
}
