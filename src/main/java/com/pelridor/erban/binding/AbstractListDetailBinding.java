/*
 * Exposes views of one inflated layout as final fields that a data binding subclass fills: a cover
 * and an avatar image, three icons, a top layout, a list, a title and a seek bar. A subclass also
 * supplies setClickListener, and the protected mClickListener field is available to subclasses for
 * the listener it receives.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListDetailBinding extends ViewDataBinding {
    /**
     * Not assigned anywhere in this class; any value comes from a subclass.
     */
    protected View.OnClickListener mClickListener;

    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final ImageView imageIconOne;
    @NonNull
    public final ImageView imageIconTwo;
    @NonNull
    public final ImageView imageIconThree;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final SeekBar seekBar;

    /**
     * Views arrive in layout order and are matched by position, not by name, so a subclass must
     * pass them in this order for the nine stored views to land in the right fields.
     */
    protected AbstractListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageCover
            , ImageView imageAvatar
            , LinearLayout layoutTop
            , ImageView imageIconOne
            , ImageView imageIconExtra
            , ImageView imageIconTwo
            , LinearLayout layoutMenu
            , ImageView imageIconThree
            , RecyclerView recyclerList
            , TextView textTitle
            , RelativeLayout layoutTitle
            , View viewFullScreen
            , SeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.layoutTop = layoutTop;
        this.imageIconOne = imageIconOne;
        this.imageIconTwo = imageIconTwo;
        this.imageIconThree = imageIconThree;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.seekBar = seekBar;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
