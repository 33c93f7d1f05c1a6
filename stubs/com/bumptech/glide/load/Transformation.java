// Stand-in for Glide's Transformation (com.bumptech.glide.load): changes a loaded resource to the target size.
package com.bumptech.glide.load;

public interface Transformation<T> {
    T transform(T resource, int outWidth, int outHeight);

    /** A key that tells transformations apart in the memory cache. */
    String getCacheKey();
}
