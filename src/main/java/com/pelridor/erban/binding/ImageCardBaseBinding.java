/*
 * Exposes the delete icon, the photo and the root ConstraintLayout of an image-card layout as
 * public final fields. The constructor sets them once, after ViewDataBinding receives the
 * component, root and observed-field count.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBaseBinding extends ViewDataBinding {

    // 视图项
    public final ImageView ivDelete;
    public final ImageView ivPhoto;
    public final ConstraintLayout rootLayout;

    protected ImageCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDelete, ImageView ivPhoto, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.rootLayout = rootLayout;
    }
}
