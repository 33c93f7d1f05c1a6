/*
 * Declares final references for a constraint-layout screen with nine groups, thirteen images, an
 * SVGA badge view and fourteen text views, plus a nullable ProfileItem field and the abstract
 * setUser that subclasses use to bind it. A data binding subclass passes views in layout order to
 * the constructor, which hands the first three arguments to ViewDataBinding and assigns views to
 * fields. Past the first few, the ordinal field names no longer line up with the ordinal parameter
 * names, so the constructor body is the reference for which argument each field holds.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.ProfileItem;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class AbstractUserProfileBinding extends ViewDataBinding {
    /**
     * Nullable and protected; this class never assigns it, so its value depends on a subclass's
     * setUser.
     */
    @Nullable
    protected ProfileItem mUserModel;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * ConstraintLayout Group views, which set the visibility of the views they reference together;
     * groups first to ninth map one to one to the same-named arguments.
     */
    @NonNull
    public final Group groupFirst;
    @NonNull
    public final Group groupSecond;
    @NonNull
    public final Group groupThird;
    @NonNull
    public final Group groupFourth;
    @NonNull
    public final Group groupFifth;
    @NonNull
    public final Group groupSixth;
    @NonNull
    public final Group groupSeventh;
    @NonNull
    public final Group groupEighth;
    @NonNull
    public final Group groupNinth;
    /**
     * Thirteen image fields drawn from eighteen image arguments: imageOne takes imageFirst,
     * imageTwo takes imageFourth, imageThree and imageFour take imageFifth and imageSixth,
     * imageFive to imageTen take imageEighth to imageThirteenth, and imageEleven, imageTwelve and
     * imageThirteen take imageFifteenth, imageSeventeenth and imageEighteenth.
     */
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final ImageView imageSeven;
    @NonNull
    public final ImageView imageEight;
    @NonNull
    public final ImageView imageNine;
    @NonNull
    public final ImageView imageTen;
    @NonNull
    public final ImageView imageEleven;
    @NonNull
    public final ImageView imageTwelve;
    @NonNull
    public final ImageView imageThirteen;
    /**
     * Taken from the svgaBadge argument, which sits between the last image argument and the first
     * text argument.
     */
    @NonNull
    public final SVGAImageView svgaBadge;
    /**
     * Text fields one to nine take textFirst to textNinth; from there the numbering shifts by one,
     * so textTen holds textEleventh and textFourteen holds textFifteenth.
     */
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final TextView textThirteen;
    @NonNull
    public final TextView textFourteen;

    /**
     * All 44 view arguments are matched by position, and many share a type, so a subclass that
     * misorders two ImageView or TextView arguments still compiles but binds the wrong view. For
     * example, the fourth ImageView argument becomes imageTwo, not imageFour.
     */
    protected AbstractUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout rootLayout,
                                         Group groupFirst,
                                         Group groupSecond,
                                         Group groupThird,
                                         Group groupFourth,
                                         Group groupFifth,
                                         Group groupSixth,
                                         Group groupSeventh,
                                         Group groupEighth,
                                         Group groupNinth,
                                         ImageView imageFirst,
                                         ImageView imageSecond,
                                         ImageView imageThird,
                                         ImageView imageFourth,
                                         ImageView imageFifth,
                                         ImageView imageSixth,
                                         ImageView imageSeventh,
                                         ImageView imageEighth,
                                         ImageView imageNinth,
                                         ImageView imageTenth,
                                         ImageView imageEleventh,
                                         ImageView imageTwelfth,
                                         ImageView imageThirteenth,
                                         ImageView imageFourteenth,
                                         ImageView imageFifteenth,
                                         ImageView imageSixteenth,
                                         ImageView imageSeventeenth,
                                         ImageView imageEighteenth,
                                         SVGAImageView svgaBadge,
                                         TextView textFirst,
                                         TextView textSecond,
                                         TextView textThird,
                                         TextView textFourth,
                                         TextView textFifth,
                                         TextView textSixth,
                                         TextView textSeventh,
                                         TextView textEighth,
                                         TextView textNinth,
                                         TextView textTenth,
                                         TextView textEleventh,
                                         TextView textTwelfth,
                                         TextView textThirteenth,
                                         TextView textFourteenth,
                                         TextView textFifteenth) {
        // Hands the binding component, root and number of observed fields to ViewDataBinding
        // before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.groupFourth = groupFourth;
        this.groupFifth = groupFifth;
        this.groupSixth = groupSixth;
        this.groupSeventh = groupSeventh;
        this.groupEighth = groupEighth;
        this.groupNinth = groupNinth;
        this.imageOne = imageFirst;
        this.imageTwo = imageFourth;
        this.imageThree = imageFifth;
        this.imageFour = imageSixth;
        this.imageFive = imageEighth;
        this.imageSix = imageNinth;
        this.imageSeven = imageTenth;
        this.imageEight = imageEleventh;
        this.imageNine = imageTwelfth;
        this.imageTen = imageThirteenth;
        this.imageEleven = imageFifteenth;
        this.imageTwelve = imageSeventeenth;
        this.imageThirteen = imageEighteenth;
        this.svgaBadge = svgaBadge;
        this.textOne = textFirst;
        this.textTwo = textSecond;
        this.textThree = textThird;
        this.textFour = textFourth;
        this.textFive = textFifth;
        this.textSix = textSixth;
        this.textSeven = textSeventh;
        this.textEight = textEighth;
        this.textNine = textNinth;
        this.textTen = textEleventh;
        this.textEleven = textTwelfth;
        this.textTwelve = textThirteenth;
        this.textThirteen = textFourteenth;
        this.textFourteen = textFifteenth;
    }

    /**
     * Implemented by subclasses; the annotation allows null.
     */
    public abstract void setUser(@Nullable ProfileItem userModel);
}
