package com.vellador.xxm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;

/**
 * Loads a picture from its URL into an image view, showing a placeholder until it arrives (and
 * when it fails).
 */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.drawable.ic_default_avatar);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
