/*
 * Abstract base for a user-info binding. It stores six image views and seven text views in public
 * final fields for the concrete binding to fill. Protected slots hold a DialogClickActions handler
 * and a NumberGiveViewModel, which the concrete binding sets and reads. The constructor hands the
 * binding component, root and field count to ViewDataBinding before assigning the view fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.viewmodel.mall.NumberGiveViewModel;
import com.lannolio.live.find.dialog.NumberRecordDialog.DialogClickActions;

public abstract class ItemUserInfoBinding extends ViewDataBinding {
    public final ImageView ivOne;
    public final ImageView ivTwo;
    public final ImageView ivThree;
    public final ImageView ivFour;
    public final ImageView ivFive;
    public final ImageView ivSix;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvFive;
    public final TextView tvSix;
    public final TextView tvSeven;
    /**
     * Protected so the concrete binding can assign it in its setter and read it while binding.
     */
    protected DialogClickActions clickHandler;
    protected NumberGiveViewModel viewModel;

    protected ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView ivOne,
                                  ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive, ImageView ivSix, TextView tvOne,
                                  TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive, TextView tvSix, TextView tvSeven,
                                  TextView tvEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOne = ivOne;
        this.ivTwo = ivTwo;
        this.ivThree = ivThree;
        this.ivFour = ivFour;
        this.ivFive = ivFive;
        this.ivSix = ivSix;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvEight;
    }
}
