/*
 * Base type for a binding that keeps a root linear layout and a rounded poster image, and leaves
 * to subclasses how a PosterBean is applied through setPoster.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class AbstractPosterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final CustomRoundAngleImageView imagePoster;


    /**
     * Passes the binding component, root and local field count up unchanged, then keeps the two
     * views.
     */
    protected AbstractPosterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutRoot
            , CustomRoundAngleImageView imagePoster
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imagePoster = imagePoster;
    }

    public abstract void setPoster(@Nullable PosterBean posterBean);

}
