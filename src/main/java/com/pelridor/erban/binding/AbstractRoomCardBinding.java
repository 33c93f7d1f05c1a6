/*
 * Declares view references for a layout with two drawable texts, seven badge images, an avatar,
 * thirteen row layouts, two level views, a footer, an SVGA animation view and eleven text labels,
 * plus an abstract setClickListener for subclasses. A data binding subclass maps the inflated
 * layout into an array and calls the constructor with the views in layout order. The constructor
 * passes its first three arguments to ViewDataBinding and copies selected views into final fields.
 * Field names do not always match the parameter names that fill them, so the constructor body is
 * where to check which view a field holds.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class AbstractRoomCardBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass's setClickListener can store the listener; nothing in this
     * class reads or writes it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Both drawable text views come from the first two view arguments, which share their names.
     */
    @NonNull
    public final DrawableTextView drawableTextLeft;
    @NonNull
    public final DrawableTextView drawableTextRight;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * The seven badge fields are not filled from seven consecutive arguments: badges one to four
     * come from same-named parameters, five and six from the parameters named imageBottom and
     * imageBackGround, and seven from imageBadgeSeven.
     */
    @NonNull
    public final ImageView imageBadgeOne;
    @NonNull
    public final ImageView imageBadgeTwo;
    @NonNull
    public final ImageView imageBadgeThree;
    @NonNull
    public final ImageView imageBadgeFour;
    /**
     * Typed as RoundedImageView because its source argument, imageBanner, has that type; a caller
     * must pass a RoundedImageView in that position.
     */
    @NonNull
    public final RoundedImageView imageAvatar;
    @NonNull
    public final ImageView imageBadgeFive;
    @NonNull
    public final ImageView imageBadgeSix;
    @NonNull
    public final ImageView imageBadgeSeven;
    /**
     * Thirteen row layouts, each filled from its same-named argument in order one to thirteen.
     */
    @NonNull
    public final RelativeLayout layoutRowOne;
    @NonNull
    public final RelativeLayout layoutRowTwo;
    @NonNull
    public final RelativeLayout layoutRowThree;
    @NonNull
    public final RelativeLayout layoutRowFour;
    @NonNull
    public final RelativeLayout layoutRowFive;
    @NonNull
    public final RelativeLayout layoutRowSix;
    @NonNull
    public final RelativeLayout layoutRowSeven;
    @NonNull
    public final RelativeLayout layoutRowEight;
    @NonNull
    public final RelativeLayout layoutRowNine;
    @NonNull
    public final RelativeLayout layoutRowTen;
    @NonNull
    public final RelativeLayout layoutRowEleven;
    @NonNull
    public final RelativeLayout layoutRowTwelve;
    @NonNull
    public final RelativeLayout layoutRowThirteen;
    /**
     * Set from the arguments levelView and levelView2 respectively.
     */
    @NonNull
    public final LevelView levelViewFirst;
    @NonNull
    public final LevelView levelViewSecond;
    @NonNull
    public final LinearLayout layoutFooter;
    /**
     * SVGA player view taken from the svgaEffect argument.
     */
    @NonNull
    public final SVGAImageView svgaEffect;
    /**
     * Eleven labels, each filled from the argument with the same name; in the parameter list
     * textComma sits between textLabelTwo and textLabelThree, so positional order differs from
     * field order.
     */
    @NonNull
    public final TextView textLabelOne;
    @NonNull
    public final TextView textLabelTwo;
    @NonNull
    public final TextView textLabelThree;
    @NonNull
    public final TextView textLabelFour;
    @NonNull
    public final TextView textLabelFive;
    @NonNull
    public final TextView textLabelSix;
    @NonNull
    public final TextView textLabelSeven;
    @NonNull
    public final TextView textLabelEight;
    @NonNull
    public final TextView textLabelNine;
    @NonNull
    public final TextView textLabelTen;
    @NonNull
    public final TextView textLabelEleven;


    /**
     * Every argument is positional and typed, so the order here must match the order in which the
     * subclass casts and passes its mapped views; swapping two views of the same type still
     * compiles but binds the wrong view to a field.
     */
    protected AbstractRoomCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      DrawableTextView drawableTextLeft,
                                      DrawableTextView drawableTextRight,
                                      FrameLayout frameContainer,
                                      ImageView imageBadgeOne,
                                      ImageView imageBadgeTwo,
                                      ImageView imageBadgeComma,
                                      ImageView imageBadgeRewardEnd,
                                      ImageView imageBadgeRewardEnd2,
                                      ImageView imageBadgeRewardStep,
                                      ImageView imageBadgeRewardStep2,
                                      ImageView imageBadgeRoomPassword,
                                      ImageView imageBadgeRoomPassword2,
                                      ImageView imageBadgeVikDayReward,
                                      ImageView imageBadgeThree,
                                      ImageView imageIconVIP,
                                      ImageView imageDecorOne,
                                      ImageView imageDecorTwo,
                                      ImageView imageBadgeFour,
                                      ImageView imageDecorThree,
                                      ImageView imageDecorFour,
                                      RoundedImageView imageBanner,
                                      ImageView imageBottom,
                                      ImageView imageBackGround,
                                      ImageView imageBadgeSeven,
                                      LinearLayout layoutBottom,
                                      RelativeLayout layoutRowOne,
                                      RelativeLayout layoutRowTwo,
                                      RelativeLayout layoutRowThree,
                                      RelativeLayout layoutRowFour,
                                      RelativeLayout layoutRowFive,
                                      RelativeLayout layoutRowSix,
                                      RelativeLayout layoutRowSeven,
                                      RelativeLayout layoutRowEight,
                                      RelativeLayout layoutRowNine,
                                      RelativeLayout layoutRowTen,
                                      RelativeLayout layoutRowEleven,
                                      RelativeLayout layoutRowTwelve,
                                      RelativeLayout layoutRowThirteen,
                                      LevelView levelView,
                                      LevelView levelView2,
                                      LinearLayout layoutFooter,
                                      SVGAImageView svgaEffect,
                                      TextView textLabelOne,
                                      TextView textLabelTwo,
                                      TextView textComma,
                                      TextView textLabelThree,
                                      TextView textLabelFour,
                                      TextView textLabelFive,
                                      TextView textLabelSix,
                                      TextView textLabelSeven,
                                      TextView textLabelEight,
                                      TextView textLabelNine,
                                      TextView textLabelTen,
                                      TextView textLabelEleven,
                                      TextView textLabelTwelve,
                                      ImageView imageIconVipTip) {
        // Hands the binding component, root view and number of observable fields to
        // ViewDataBinding, which uses that number to size its table of field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawableTextLeft = drawableTextLeft;
        this.drawableTextRight = drawableTextRight;
        this.frameContainer = frameContainer;
        this.imageBadgeOne = imageBadgeOne;
        this.imageBadgeTwo = imageBadgeTwo;
        this.imageBadgeThree = imageBadgeThree;
        this.imageBadgeFour = imageBadgeFour;
        // The avatar field takes the argument named imageBanner, not a parameter with a matching
        // name.
        this.imageAvatar = imageBanner;
        // Badges five and six take the imageBottom and imageBackGround arguments.
        this.imageBadgeFive = imageBottom;
        this.imageBadgeSix = imageBackGround;
        this.imageBadgeSeven = imageBadgeSeven;
        this.layoutRowOne = layoutRowOne;
        this.layoutRowTwo = layoutRowTwo;
        this.layoutRowThree = layoutRowThree;
        this.layoutRowFour = layoutRowFour;
        this.layoutRowFive = layoutRowFive;
        this.layoutRowSix = layoutRowSix;
        this.layoutRowSeven = layoutRowSeven;
        this.layoutRowEight = layoutRowEight;
        this.layoutRowNine = layoutRowNine;
        this.layoutRowTen = layoutRowTen;
        this.layoutRowEleven = layoutRowEleven;
        this.layoutRowTwelve = layoutRowTwelve;
        this.layoutRowThirteen = layoutRowThirteen;
        this.levelViewFirst = levelView;
        this.levelViewSecond = levelView2;
        this.layoutFooter = layoutFooter;
        this.svgaEffect = svgaEffect;
        this.textLabelOne = textLabelOne;
        this.textLabelTwo = textLabelTwo;
        this.textLabelThree = textLabelThree;
        this.textLabelFour = textLabelFour;
        this.textLabelFive = textLabelFive;
        this.textLabelSix = textLabelSix;
        this.textLabelSeven = textLabelSeven;
        this.textLabelEight = textLabelEight;
        this.textLabelNine = textLabelNine;
        this.textLabelTen = textLabelTen;
        this.textLabelEleven = textLabelEleven;
    }


    /**
     * Implemented by subclasses; the annotation allows a null listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
