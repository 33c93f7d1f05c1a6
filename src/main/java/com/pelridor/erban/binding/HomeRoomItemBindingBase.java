/*
 * Abstract binding base for a room card that holds the card's image, layout and text views as
 * public final fields, together with the bound HomeRoom, and leaves setHomeRoom for a subclass to
 * implement. The constructor forwards the component, root and local-field count to
 * ViewDataBinding, then stores the views from its arguments, so callers reach them directly once
 * the binding exists.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeRoomItemBindingBase extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final ConstraintLayout cardLayout;
    public final TextView nameText;
    public final TextView countText;
    public final TextView tagText;
    public final TextView statusText;
    protected com.zalbevia.home.HomeRoom homeRoom;

    /**
     * Several parameters share a type (five ImageViews and four TextViews), so the caller's
     * argument order alone decides which view each field holds.
     */
    protected HomeRoomItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView avatarImage
                , ImageView childCpInfo
                , ImageView childImage
                , ImageView iconImage
                , ImageView badgeImage
                , LinearLayout background
                , ConstraintLayout cardLayout
                , TextView nameText
                , TextView countText
                , TextView tagText
                , TextView statusText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.avatarImage = avatarImage;
                    this.iconImage = iconImage;
                    this.badgeImage = badgeImage;
                    this.cardLayout = cardLayout;
                    this.nameText = nameText;
                    this.countText = countText;
                    this.tagText = tagText;
                    this.statusText = statusText;
        }

        public abstract void setHomeRoom(com.zalbevia.home.HomeRoom homeRoom);
}
