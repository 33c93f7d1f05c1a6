/*
 * Abstract base for a topic item binding. It keeps final references to the cover, subscription
 * view and icon, and the user-count, title and time texts. It also holds the bound ActivityDetail
 * that subclasses set through setItem and read when rebinding.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class ItemFindTopicBinding extends ViewDataBinding {
    public final CustomRoundAngleImageView coverImage;
    public final FrameLayout subscriptionView;
    public final ImageView subscriptionIcon;
    public final TextView userNumText;
    public final TextView titleText;
    public final TextView timeText;
    /**
     * Written by the subclass's setItem and read in executeBindings to fill the texts and the
     * cover.
     */
    protected ActivityDetail item;

    protected ItemFindTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomRoundAngleImageView coverImage, FrameLayout subscriptionView, ImageView subscriptionIcon, TextView userNumText, TextView titleText,
                              TextView timeText, LinearLayout viewSubscription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.subscriptionView = subscriptionView;
        this.subscriptionIcon = subscriptionIcon;
        this.userNumText = userNumText;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    /**
     * The implementation here stores the item, marks it dirty and requests a rebind.
     */
    public abstract void setItem(ActivityDetail item);
}
