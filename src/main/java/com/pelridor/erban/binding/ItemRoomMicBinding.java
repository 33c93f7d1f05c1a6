/*
 * Abstract binding for one list row showing an ApproachItem. It exposes the row's root layout,
 * seven image views and four text views as public fields, and holds the item in the protected
 * itemViewModel. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view in parameter order. setViewModel() is abstract, so a
 * subclass decides how the item reaches the views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.approach.ApproachItem;

public abstract class ItemRoomMicBinding extends ViewDataBinding {

    protected ApproachItem itemViewModel;
    public final ConstraintLayout itemRoot;
    public final ImageView avatarIcon;
    public final ImageView levelIcon;
    public final ImageView statusIconOne;
    public final ImageView statusIconTwo;
    public final ImageView statusIconThree;
    public final ImageView statusIconFour;
    public final ImageView statusIconFive;
    public final TextView nameText;
    public final TextView subText;
    public final TextView valueText;
    public final TextView tagText;

    /**
     * Parameters map by position: imageViewThird through imageViewSeven become statusIconOne
     * through statusIconFive. Reordering same-typed arguments silently moves icons or texts
     * between fields.
     */
    protected ItemRoomMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, ImageView imageView, ImageView imageViewSub, ImageView imageViewThird,
            ImageView imageViewFor, ImageView imageViewFive, ImageView imageViewSix, ImageView imageViewSeven,
            TextView text, TextView textSub, TextView textThird, TextView textFor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = constraintLayout;
        this.avatarIcon = imageView;
        this.levelIcon = imageViewSub;
        this.statusIconOne = imageViewThird;
        this.statusIconTwo = imageViewFor;
        this.statusIconThree = imageViewFive;
        this.statusIconFour = imageViewSix;
        this.statusIconFive = imageViewSeven;
        this.nameText = text;
        this.subText = textSub;
        this.valueText = textThird;
        this.tagText = textFor;
    }

    public abstract void setViewModel(ApproachItem viewModel);
}
