// Stand-in for Glide's CenterCrop (com.bumptech.glide.load.resource.bitmap): scales to fill, crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterCrop extends BitmapTransformation {
    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight, boolean sized) {
        return centerCrop(toTransform, outWidth, outHeight);
    }
}
