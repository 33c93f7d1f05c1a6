/*
 * Gives a settings-style screen typed access to a toolbar, a title text, two RelativeLayout rows
 * and numbered label and value text views, all fixed in the constructor. A single
 * View.OnClickListener variable is supplied through the abstract setClickListener, whose
 * implementation lives in the concrete subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class SettingsBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    public final TextView titleText;
    public final RelativeLayout firstRow;
    public final TextView firstValue;
    public final TextView secondValue;
    public final RelativeLayout secondRow;
    public final TextView thirdLabel;
    public final TextView thirdValue;
    public final TextView fourthLabel;
    public final TextView fourthValue;
    public final TextView fifthLabel;
    public final TextView fifthValue;
    public final TextView sixthLabel;
    public final TextView sixthValue;
    public final AppToolBar toolBar;
    public final TextView seventhLabel;
    public final TextView seventhValue;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editProfile, ImageView imageView,
                              RelativeLayout firstRow, TextView firstValue, TextView secondValue,
                              RelativeLayout secondRow, TextView thirdLabel, TextView thirdValue,
                              TextView fourthLabel, TextView fourthValue, TextView fifthLabel,
                              TextView fifthValue, TextView sixthLabel, TextView sixthValue,
                              AppToolBar toolBar, TextView seventhLabel, TextView seventhValue) {
        super(_bindingComponent, _root, _localFieldCount);

        // titleText is filled from the editProfile parameter, so keep that argument position when
        // reordering the constructor call.
        this.titleText = editProfile;
        this.firstRow = firstRow;
        // Value fields start at firstValue while label fields start at thirdLabel, so pair a label
        // with its value by the numeral in the name, not by position in the list.
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.fifthLabel = fifthLabel;
        this.fifthValue = fifthValue;
        this.sixthLabel = sixthLabel;
        this.sixthValue = sixthValue;
        this.toolBar = toolBar;
        this.seventhLabel = seventhLabel;
        this.seventhValue = seventhValue;
    }

    /**
     * Implemented by the concrete subclass; the signature accepts null, and what null does depends
     * on that implementation.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
