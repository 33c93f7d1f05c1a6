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
 * Holds view references for the profile edit layout. A subclass resolves the views and passes them
 * in, and every field is final and set once in the constructor.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

    public final TextView titleText;
    public final EditText editName;
    public final EditText editSecond;
    public final EditText editThird;
    public final EditText editFourth;
    public final ImageView imgClear;
    public final ImageView imgAvatar;
    public final ImageView imgPhoto;
    public final ImageView imgAdd;
    public final TextView tvHint;
    public final ImageView imgArrow;
    public final ImageView imgDelete;
    public final DrawableTextView drawableTextView;
    public final AppToolBar toolbar;
    public final TextView tvSave;

    /**
     * Arguments arrive in a different order from the field list, with drawableTextView first and
     * titleText second. Callers must follow the parameter order. localFieldCount sizes the
     * observed fields in ViewDataBinding.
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
        super(data, view, localFieldCount);
        this.drawableTextView = drawableTextView;
        this.titleText = titleText;
        this.editName = editName;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.imgClear = imgClear;
        this.imgAvatar = imgAvatar;
        this.imgPhoto = imgPhoto;
        this.imgAdd = imgAdd;
        this.tvHint = tvHint;
        this.imgArrow = imgArrow;
        this.imgDelete = imgDelete;
        this.toolbar = toolbar;
        this.tvSave = tvSave;
    }
}
