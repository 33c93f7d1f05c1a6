/*
 * Declares an abstract data-binding class for a coin item layout that holds seven views as public
 * fields: the root, three image views, a badge image, an SVGA image view and a text view. Its only
 * abstract member takes a MengCoinBean, and a concrete subclass binds it to these views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalbevia.mengcoin.MengCoinBean;

public abstract class MengCoinBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final ImageView coinBackground;
    @NonNull
    public final ImageView tagIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final SVGAImageView svgaIcon;
    @NonNull
    public final TextView coinText;

    /**
     * Takes nine views and stores seven. extraIcon and extraText are accepted but not kept, and
     * tagIcon is the sixth argument even though the fields list it third.
     */
    protected MengCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ImageView coinIcon
            , ImageView coinBackground
            , ImageView extraIcon
            , ImageView badgeIcon
            , ImageView tagIcon
            , SVGAImageView svgaIcon
            , TextView extraText
            , TextView coinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coinIcon = coinIcon;
        this.coinBackground = coinBackground;
        this.tagIcon = tagIcon;
        this.badgeIcon = badgeIcon;
        this.svgaIcon = svgaIcon;
        this.coinText = coinText;
    }

    /**
     * Each concrete subclass decides how the bean reaches the views and when a rebind is
     * requested.
     */
    public abstract void setCoinBean(@Nullable MengCoinBean coinBean);
}
