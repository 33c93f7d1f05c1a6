/*
 * Declares references for a PK selection layout: four images and ten text views as public fields,
 * plus two view models and a gift-dialog click proxy as variables for a subclass to set. The
 * constructor forwards the component, root and observed-field count to ViewDataBinding, then
 * copies the view arguments into the fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.pk.PkSelectGiftDialog;
import com.lannolio.live.ui.page.room.pk.PkSelectViewModel;
import com.lannolio.live.ui.page.room.pk.PkShareViewModel;

public abstract class PkBaseBinding extends ViewDataBinding {

    // variables
    protected PkSelectViewModel pkSelectViewModel;

    protected PkShareViewModel pkShareViewModel;

    protected PkSelectGiftDialog.ClickProxy clickProxy;

    // 视图项
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;

    /**
     * Arguments bind by position. container and scrollView come before the images, and textTen is
     * the last parameter, after textEleven. A subclass must follow this order rather than numeric
     * order, or textTen receives the wrong view.
     */
    protected PkBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView container, HorizontalScrollView scrollView, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textEleven, TextView textTen) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
    }
}
