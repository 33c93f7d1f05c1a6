/*
 * Holds the icon, the container layout and the title text of one "more" menu item in a room. The
 * abstract setItem lets a subclass receive the RoomMoreItemBean that fills these views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomMoreItemBean;

public abstract class RoomMoreItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout layoutItem;
    @NonNull
    public final TextView tvTitle;

    protected RoomMoreItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivIcon
            , ConstraintLayout layoutItem
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations map the bean onto ivIcon, layoutItem and tvTitle; the annotation permits
     * null.
     */
    public abstract void setItem(@Nullable RoomMoreItemBean Item);
}
