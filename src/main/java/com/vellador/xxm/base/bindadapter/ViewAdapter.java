package com.vellador.xxm.base.bindadapter;

import androidx.databinding.BindingAdapter;

import com.lannolio.live.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding adapters the layouts use for their views.
 */
public final class ViewAdapter {

    private ViewAdapter() {
    }

    /** Loads the image at url into a rounded image view (its placeholder while url is empty). */
    @BindingAdapter("url")
    public static void setRoundImage(RoundedImageView view, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }
}
