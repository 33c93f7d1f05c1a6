/*
 * Backs a home room list item: the constructor maps the layout's views onto six final fields, and
 * the protected homeRoom variable holds the room data that a concrete subclass binds into them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.HomeRoom;

public abstract class HomeRoomItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final TextView nameText;
    public final TextView countText;
    public final TextView statusText;
    protected HomeRoom homeRoom;

    protected HomeRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                  ImageView imageView4, ImageView roomCover, ImageView imageView2,
                                  ImageView roomAvatar, ImageView roomCoverImg,
                                  TextView name, TextView count, TextView type) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        // Field names differ from parameter names: avatarImage comes from roomAvatar, coverImage
        // from roomCoverImg and statusText from type, so match by parameter when changing the
        // constructor call.
        this.avatarImage = roomAvatar;
        this.coverImage = roomCoverImg;
        this.nameText = name;
        this.countText = count;
        this.statusText = type;
    }

}
