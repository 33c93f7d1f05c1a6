// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): loads pictures through Glide.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Ignores resizeX and resizeY; Matisse's engine resizes to them.
        Glide.with(context).load(uri).into(imageView);
    }
}
