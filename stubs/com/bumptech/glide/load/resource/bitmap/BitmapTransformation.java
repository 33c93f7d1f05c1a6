// Stand-in for Glide's BitmapTransformation (com.bumptech.glide.load.resource.bitmap): base of the bitmap transforms.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public final Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        // A value of zero or less takes the bitmap's own size; Glide does this only for
        // SIZE_ORIGINAL and throws on other non-positive sizes.
        int w = outWidth > 0 ? outWidth : toTransform.getWidth();
        int h = outHeight > 0 ? outHeight : toTransform.getHeight();
        if (w <= 0 || h <= 0) {
            return toTransform;
        }
        return transform(toTransform, w, h, true);
    }

    protected abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight, boolean sized);

    @Override
    public String getCacheKey() {
        return getClass().getName();
    }

    static Bitmap centerCrop(Bitmap src, int width, int height) {
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        int scaledW = Math.max(width, Math.round(src.getWidth() * scale));
        int scaledH = Math.max(height, Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, scaledW, scaledH, true);
        int x = (scaledW - width) / 2;
        int y = (scaledH - height) / 2;
        return Bitmap.createBitmap(scaled, x, y, width, height);
    }
}
