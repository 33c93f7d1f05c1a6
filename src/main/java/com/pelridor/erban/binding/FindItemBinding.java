/*
 * Abstract binding for a find-page activity card. It keeps the cover image, container, title and
 * price views for callers, and holds an ActivityDetail item for a concrete subclass to bind.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class FindItemBinding extends ViewDataBinding {
    public final CustomRoundAngleImageView coverImage;
    public final FrameLayout containerLayout;
    public final TextView priceView;
    public final TextView titleView;
    protected ActivityDetail mItem;

    /**
     * Views are assigned by parameter position, so swapping the two TextView arguments would swap
     * titleView and priceView.
     */
    protected FindItemBinding(Object obj, View view, int i, CustomRoundAngleImageView customRoundAngleImageView, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.coverImage = customRoundAngleImageView;
        this.containerLayout = frameLayout;
        this.titleView = textView;
        this.priceView = textView2;
    }
}
