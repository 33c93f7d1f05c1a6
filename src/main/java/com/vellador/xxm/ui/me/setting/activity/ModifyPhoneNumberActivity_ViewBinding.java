/*
 * Connects the activity's views and clicks: each required view is looked up in the source view,
 * cast to its field's type and stored straight into ModifyPhoneNumberActivity's package-private
 * fields. The country row, get-code button, submit box and back row each get a
 * DebouncingOnClickListener calling onViewClicked, which tells them apart by id. unbind reverses
 * all of this and may run only once.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.DrawableTextView;

public class ModifyPhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it becomes null after unbind, which marks
     * the bindings as cleared.
     */
    private ModifyPhoneNumberActivity target;

    /**
     * The four clickable views are held here so unbind can remove their listeners, including the
     * back row, which has no field in the activity.
     */
    private View countryView;
    private View getCodeView;
    private View bindPhoneBoxView;
    private View backView;

    public ModifyPhoneNumberActivity_ViewBinding(final ModifyPhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'onViewClicked'");
        target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", DrawableTextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
        target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
        bindPhoneBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvForgetCountryName = Utils.findRequiredViewAsType(source, R.id.tv_forget_country_name, "field 'tvForgetCountryName'", TextView.class);
        target.ivLoginAreaCode = Utils.findRequiredViewAsType(source, R.id.iv_login_area_code, "field 'ivLoginAreaCode'", TextView.class);
        // ll_balck is bound only for its click, so it gets no cast and no field.
        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPhoneNumberActivity target = this.target;
        // A second call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCountry = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.accountBindPhoneBox = null;
        target.tvForgetCountryName = null;
        target.ivLoginAreaCode = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        countryView.setOnClickListener(null);
        countryView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        bindPhoneBoxView.setOnClickListener(null);
        bindPhoneBoxView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
