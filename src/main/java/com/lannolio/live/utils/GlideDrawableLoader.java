/*
 * Lets the image preview library load through Glide: each load call starts a request bound to the
 * given context and relays Glide's target callbacks to the ImageLoadCallback.
 */
package com.lannolio.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import preview.image.loader.ImageLoadCallback;
import preview.image.loader.ImageLoader;

/**
 * Loads an image by Uri through Glide and forwards the ready, placeholder and error drawables to
 * the callback.
 */
public class GlideDrawableLoader implements ImageLoader {
    @Override
    public void load(Context context, Uri uri, final ImageLoadCallback callback) {
        // Glide.with(context) ties the request to that context's lifecycle, so Glide may stop or
        // clear it when an owning activity or fragment goes away.
        Glide.with(context).load(uri)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        callback.onLoadReady(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        callback.onLoadStarted(placeholder);
                    }

                    // Nothing is forwarded here, so the callback is never told when Glide releases
                    // the drawable it was handed.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        callback.onLoadFailed(errorDrawable);
                    }
                });
    }
}
