package com.lannolio.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.j.i;
import com.bumptech.glide.request.transition.Transition;

import d.a.a_2.k;
import d.a.a_2.l;

/**
 * Loads an image by Uri through Glide and forwards the ready, placeholder and error drawables to
 * callback.c, b and a.
 */
public class GlideDrawableLoader implements l {
    @Override
    public void a(Context context, Uri uri, final k callback) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(uri)
                .into(new i<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        callback.c(resource);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        callback.b(placeholder);
                    }

                    @Override
                    public void a(Drawable errorDrawable) {
                        callback.a(errorDrawable);
                    }
                });
    }
}
