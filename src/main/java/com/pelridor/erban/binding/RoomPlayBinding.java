/*
 * Abstract binding for the room play panel. It exposes the SVGA animation, gift group, icons, seek
 * bar and text views as public fields, and holds a RoomMainViewModel and a PkActions object for a
 * concrete subclass to bind.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.main.RoomMainViewModel;
import com.lannolio.live.ui.page.room.pk.popup.PkCustomView.PkActions;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomPlayBinding extends ViewDataBinding {
    public final ImageView avatarIcon;
    public final ImageView closeIcon;
    public final Group giftGroup;
    public final ImageView giftIcon;
    public final ImageView micIcon;
    public final SeekBar progressSeekBar;
    public final TextView timeView;
    public final TextView totalTimeView;
    public final SVGAImageView svgaImage;
    public final TextView tipView;
    public final TextView scoreView;
    public final TextView rankView;
    public final TextView nameView;
    public final TextView countView;
    protected RoomMainViewModel mainViewModel;
    protected PkActions pkViewModel;

    /**
     * Views are taken by position, and many parameters share a type, so order decides the field.
     * Of the six ImageViews, the first, second, fifth and sixth become closeIcon, avatarIcon,
     * micIcon and giftIcon. The seven TextViews map in order to timeView, totalTimeView, nameView,
     * countView, scoreView, rankView and tipView.
     */
    protected RoomPlayBinding(Object obj, View view, int i, SVGAImageView sVGAImageView, ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, i);
        this.svgaImage = sVGAImageView;
        this.giftGroup = group;
        this.closeIcon = imageView;
        this.avatarIcon = imageView2;
        this.micIcon = imageView5;
        this.giftIcon = imageView6;
        this.progressSeekBar = seekBar;
        this.timeView = textView;
        this.totalTimeView = textView2;
        this.nameView = textView3;
        this.countView = textView4;
        this.scoreView = textView5;
        this.rankView = textView6;
        this.tipView = textView7;
    }
}
