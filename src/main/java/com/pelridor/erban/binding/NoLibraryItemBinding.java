/*
 * Represents one item view for ErbanNoLibraryBean data. Two icons and the title, subtitle and
 * price text views are fixed in the constructor. setItem is the single entry point through which a
 * concrete subclass receives the bean kept in the protected item field.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;

public abstract class NoLibraryItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    protected ErbanNoLibraryBean item;

    protected NoLibraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                   ImageView firstIcon, ImageView secondIcon, TextView titleText,
                                   TextView subtitleText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * Abstract: the implementing subclass decides how the bean reaches the six views and what a
     * null item does.
     */
    public abstract void setItem(ErbanNoLibraryBean item);
}
