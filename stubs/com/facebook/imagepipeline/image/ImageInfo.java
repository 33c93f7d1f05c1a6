// Stand-in for Fresco's ImageInfo (com.facebook.imagepipeline.image): size of a decoded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
