// Stand-in for Glide's ViewTarget (com.bumptech.glide.request.target): shows a request's drawables in an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public class ViewTarget<T extends View, Z> implements Target<Z> {
    private static int tagId;

    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    /** The view tag id under which the current request is kept, so a reused view drops its older load. */
    public static void setTagId(int id) {
        tagId = id;
    }

    public static int getTagId() {
        return tagId;
    }

    public T getView() {
        return view;
    }

    /** Width to load at, or SIZE_ORIGINAL when the view has not been laid out. */
    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : SIZE_ORIGINAL;
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : SIZE_ORIGINAL;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) {
            setDrawable(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (resource instanceof Drawable) {
            setDrawable((Drawable) resource);
        } else if (resource instanceof Bitmap) {
            setDrawable(new BitmapDrawable(view.getResources(), (Bitmap) resource));
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setDrawable(placeholder);
    }

    private void setDrawable(Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
