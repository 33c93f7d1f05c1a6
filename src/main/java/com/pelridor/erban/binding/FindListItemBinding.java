/*
 * Holds the views of a list item layout and the HomeRoom value the item shows. The constructor
 * takes each view and stores it in a public field, so code can use the views directly instead of
 * looking each one up. The root view and localFieldCount go to ViewDataBinding. A concrete
 * subclass implements setRoom to push the room's data into these views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.home.HomeRoom;

public abstract class FindListItemBinding extends ViewDataBinding {

    // views
    public final RoundedImageView avatarImage;
    public final ImageView imageBadge;
    public final ImageView imageCover;
    public final ImageView imageFlag;
    public final ImageView imageIcon;
    public final ImageView imageLock;
    public final ImageView imageMic;
    public final ConstraintLayout layoutInfo;
    public final TextView textCount;
    public final TextView textId;
    public final TextView textName;
    public final TextView textNotice;
    public final TextView textTag;
    // variables
    protected HomeRoom mRoom;

    /**
     * The views come in a different order from the field declarations. Callers must match this
     * parameter order exactly, because many parameters share the ImageView or TextView type and a
     * swap would still compile.
     */
    protected FindListItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageCover
        , @NonNull ImageView imageBadge
        , @NonNull ImageView imageFlag
        , @NonNull RoundedImageView avatarImage
        , @NonNull ImageView imageIcon
        , @NonNull ImageView imageMic
        , @NonNull ImageView imageLock
        , @NonNull ConstraintLayout layoutInfo
        , @NonNull TextView textName
        , @NonNull TextView textId
        , @NonNull TextView textCount
        , @NonNull TextView textTag
        , @NonNull TextView textNotice
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.imageBadge = imageBadge;
        this.imageCover = imageCover;
        this.imageFlag = imageFlag;
        this.imageIcon = imageIcon;
        this.imageLock = imageLock;
        this.imageMic = imageMic;
        this.layoutInfo = layoutInfo;
        this.textCount = textCount;
        this.textId = textId;
        this.textName = textName;
        this.textNotice = textNotice;
        this.textTag = textTag;
    }
    /**
     * The parameter is marked nullable, so a subclass must handle a null room.
     */
    public abstract void setRoom(@Nullable HomeRoom room);
}
