/*
 * Abstract binding for one cell of a chat background picker. It keeps the bound ChatSelectBgBean
 * in selectedBg, which subclasses receive through setSelectedBg. It also exposes three text
 * labels, a selection Group, two images, a preview card and a name view.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.zalbevia.room.bean.ChatSelectBgBean;

public abstract class ChatSelectBgBinding extends ViewDataBinding {
    protected ChatSelectBgBean selectedBg;
    public final DrawableTextView textOne;
    public final DrawableTextView textTwo;
    public final DrawableTextView textThree;
    public final Group groupSelected;
    public final ImageView imageCheck;
    public final ImageView imagePreview;
    public final MaterialCardView cardPreview;
    public final TextView textName;
    /**
     * Fields are filled by position, not by matching names: textThree takes tvSelected, imageCheck
     * takes ivBg and imagePreview takes ivSelected. Callers must pass the views in this exact
     * order.
     */
    protected ChatSelectBgBinding(Object _bindingComponent, View _root, int _localFieldCount,DrawableTextView tvFree, DrawableTextView tvNeedVip, DrawableTextView tvCoin,
                                  DrawableTextView tvSelected, Group groupSelected, ImageView ivBg,
                                  ImageView ivSelected,MaterialCardView cardView,TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = tvFree;
        this.textTwo = tvNeedVip;
        this.textThree = tvSelected;
        this.groupSelected = groupSelected;
        this.imageCheck = ivBg;
        this.imagePreview = ivSelected;
        this.cardPreview = cardView;
        this.textName = textName;
    }
    public abstract void setSelectedBg(ChatSelectBgBean bean);

}
