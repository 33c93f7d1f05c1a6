// Stand-in for the image-preview library's ImageLoader (preview.image): the app's way to load one image Uri for the preview.
package preview.image.loader;

import android.content.Context;
import android.net.Uri;

public interface ImageLoader {
    void load(Context context, Uri uri, ImageLoadCallback callback);
}
