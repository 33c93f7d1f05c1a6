// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): loads thumbnails and images into views.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
