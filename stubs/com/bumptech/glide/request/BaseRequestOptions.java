// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request): placeholder, error, cache and transform options.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected Drawable placeholderDrawable;
    protected int errorId;
    protected Drawable errorDrawable;
    protected DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    protected boolean animate = true;
    protected final List<Transformation<Bitmap>> transformations = new ArrayList<>();

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return (T) this;
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return (T) this;
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return (T) this;
    }

    public T dontAnimate() {
        // This only sets a flag; Glide's dontAnimate makes decoders return still images instead of
        // animated ones.
        animate = false;
        return (T) this;
    }

    public T centerCrop() {
        return transform(new CenterCrop());
    }

    /** Replaces the transformations with this one. */
    public T transform(Transformation<Bitmap> transformation) {
        transformations.clear();
        transformations.add(transformation);
        return (T) this;
    }

    /** Replaces the transformations with these, applied in order. */
    @SafeVarargs
    public final T transforms(Transformation<Bitmap>... list) {
        transformations.clear();
        transformations.addAll(Arrays.asList(list));
        return (T) this;
    }

    /** Copies every option the other set has changed onto this one. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        // A strategy set to AUTOMATIC on o is not copied, because only other values count as
        // changed; Glide copies whatever strategy o was given.
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if (!o.animate) {
            animate = false;
        }
        if (!o.transformations.isEmpty()) {
            transformations.clear();
            transformations.addAll(o.transformations);
        }
        return (T) this;
    }

    public List<Transformation<Bitmap>> getTransformations() {
        return transformations;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }
}
