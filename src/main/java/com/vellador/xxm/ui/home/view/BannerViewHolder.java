/*
 * Holds one banner page whose root view is itself the image.
 */
package com.vellador.xxm.ui.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A banner page: one image. */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException unless the item view is an ImageView.
        this.imageView = (ImageView) view;
    }
}
