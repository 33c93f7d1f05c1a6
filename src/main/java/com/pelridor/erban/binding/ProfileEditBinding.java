/*
 * Abstract data-binding base whose constructor copies fifteen of its view arguments into public
 * fields, so code holding the binding reaches those views without lookups; all binding logic is
 * left to the subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;

/**
 * Holds view references for the password-reset layout. A subclass resolves the views and passes them
 * in, and every field is final and set once in the constructor.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

    public final TextView btnModify;
    public final EditText etCode;
    public final EditText etPassword;
    public final EditText etPasswordConfirm;
    public final EditText etPhone;
    public final ImageView ivForgetCode;
    public final ImageView ivForgetPhone;
    public final ImageView ivForgetPwd;
    public final ImageView ivForgetPwd2;
    public final TextView tvAreaCode;
    public final ImageView ivPwIsShow;
    public final ImageView ivPwIsShow2;
    public final DrawableTextView btnGetCode;
    public final AppToolBar titleBar;
    public final TextView tvForgetCountryName;

    /**
     * Arguments map to fields by position, not by parameter name: titleText becomes btnModify,
     * editName to editFourth become etCode, etPassword, etPasswordConfirm and etPhone, imgClear to
     * imgAdd fill the four ivForget fields in order, tvHint becomes tvAreaCode, and imgArrow and
     * imgDelete become the two ivPwIsShow fields.
     */
    protected ProfileEditBinding(Object data, View view, int localFieldCount,
                                              DrawableTextView drawableTextView, TextView titleText,
                                              EditText editName, EditText editSecond, EditText editThird,
                                              EditText editFourth, LinearLayout llBirth,
                                              LinearLayout llDays, ImageView imgClear, ImageView imgAvatar,
                                              ImageView imgPhoto, ImageView imgAdd,
                                              TextView tvHint, ImageView imgArrow, ImageView imgDelete,
                                              LinearLayout llFooter,
                                              AppToolBar toolbar, TextView tvSave) {
        // localFieldCount sizes the table of observed fields a subclass may register; it is passed
        // through unchanged.
        super(data, view, localFieldCount);
        this.btnGetCode = drawableTextView;
        this.btnModify = titleText;
        this.etCode = editName;
        this.etPassword = editSecond;
        this.etPasswordConfirm = editThird;
        this.etPhone = editFourth;
        this.ivForgetCode = imgClear;
        this.ivForgetPhone = imgAvatar;
        this.ivForgetPwd = imgPhoto;
        this.ivForgetPwd2 = imgAdd;
        this.tvAreaCode = tvHint;
        this.ivPwIsShow = imgArrow;
        this.ivPwIsShow2 = imgDelete;
        // The toolbar argument becomes titleBar and tvSave becomes tvForgetCountryName.
        this.titleBar = toolbar;
        this.tvForgetCountryName = tvSave;
    }
}
