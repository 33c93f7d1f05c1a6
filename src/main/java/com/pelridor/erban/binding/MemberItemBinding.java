/*
 * Abstract binding for a membership item that exposes five views and holds two protected
 * variables, a click proxy and an exchange view model; the constructor renames the views it keeps
 * and discards the card view it receives.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.page.member.item.MemberItemClickProxy;


public abstract class MemberItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView nameText;
    public final TextView actionButton;


    /**
     * Typed as MemberItemClickProxy; like viewModel below, it is protected and assigned nowhere in
     * this class.
     */
    protected MemberItemClickProxy memberViewModel;

    protected ExchangeViewModel viewModel;

    /**
     * flipCard is dropped. tips goes to titleText, title to nameText and price to actionButton.
     */
    protected MemberItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView tips, ImageView icon,
            ImageView crown,
            CardView flipCard,
            TextView title,
            TextView price
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = tips;
        this.firstIcon = icon;
        this.secondIcon = crown;
        this.nameText = title;
        this.actionButton = price;

    }
}
