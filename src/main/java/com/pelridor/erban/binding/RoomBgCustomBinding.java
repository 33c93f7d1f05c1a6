/*
 * Abstract binding for a custom room background screen. It exposes a group, a title text, a hint
 * text and five image views (back, add and three more) as final fields, and it holds a click proxy
 * and a RoomBgViewModel as protected variables.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgCustomFragment;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgViewModel;

public abstract class RoomBgCustomBinding extends ViewDataBinding {

    // views
    public final Group group;
    public final TextView textTitle;
    public final TextView textHint;

    public final ImageView imageBack;
    public final ImageView imageAdd;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFive;

    // variables
    protected RoomBgCustomFragment.ClickProxy mHandler;
    protected RoomBgViewModel mPresenter;

    protected RoomBgCustomBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Group group
        , @NonNull ImageView imageBack
        , @NonNull ImageView imageOne
        , @NonNull TextView textOne
        , @NonNull ImageView imageAdd
        , @NonNull TextView textAdd
        , @NonNull ImageView imageTwo
        , @NonNull ImageView imageThree
        , @NonNull ImageView imageFour
        , @NonNull ImageView imageFive
        , @NonNull TextView textTwo
        , @NonNull TextView textThree
        , @NonNull TextView textTitle
        , @NonNull TextView textHint
        ) {
        // Subclasses must pass the fourteen view parameters in exactly this order. Fields are
        // assigned by parameter name, so moving a parameter changes which view a caller supplies
        // at that position.
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        this.imageBack = imageBack;
        this.imageAdd = imageAdd;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFive = imageFive;
        this.textTitle = textTitle;
        this.textHint = textHint;
    }

}
