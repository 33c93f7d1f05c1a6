/*
 * Abstract binding for a purchase-success animation view. It keeps a background ImageView, an
 * SVGAImageView for animation and two TextViews. It also holds protected ExchangeViewModel and
 * BuySuccessClickHandler variables for subclasses.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.page.member.VipBuySuccessFragment;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class GiftAnimBinding extends ViewDataBinding {



    protected ExchangeViewModel viewModel;
    protected VipBuySuccessFragment.BuySuccessClickHandler memberViewModel;


    public final ImageView imageBackground;

    public final SVGAImageView svgaImage;

    public final TextView textName;

    public final TextView textCount;


    /**
     * Seven views are accepted, and the constructor keeps four of them.
     */
    protected GiftAnimBinding(Object obj, View view, int i, ImageView bg, ImageView ivGift, SVGAImageView svgaImage2,
                              TextView name, TextView tvCount, TextView minute, TextView setting) {
        super(obj, view, i);
        this.imageBackground = bg;
        this.svgaImage = svgaImage2;
        this.textName = name;
        // textCount is assigned from the minute parameter, not from tvCount.
        this.textCount = minute;
    }
}
