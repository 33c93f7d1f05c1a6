// Stand-in for the image-preview library's load callback (preview.image): receives the placeholder, the loaded image or the error image.
package preview.image.loader;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onLoadReady(Drawable resource);
}
