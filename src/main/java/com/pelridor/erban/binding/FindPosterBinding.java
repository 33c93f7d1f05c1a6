/*
 * Declares the abstract data-binding base for a poster-choosing screen. It exposes nine views as
 * public final fields and holds three protected variables: a view model, a poster list adapter and
 * an activity action handler. Of the eleven views passed to the constructor, the two named dynamic
 * and challenge are accepted but not stored.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.ChoosePosterActivity;
import com.lannolio.live.ui.page.home.find.adapter.PosterListAdapter;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class FindPosterBinding extends ViewDataBinding {

    public final CustomRoundAngleImageView posterImage;
    public final FrameLayout posterFrame;
    public final ImageView posterIcon;
    public final LinearLayout posterLayout;
    public final RecyclerView posterList;
    public final TextView titleText;
    public final TextView countText;
    public final TextView tipText;
    public final TextView footerText;

    /**
     * These three variables start null, and nothing in this class assigns them.
     */
    protected FindViewModel viewModel;

    protected PosterListAdapter adapter;

    protected ChoosePosterActivity.PosterActions activityHandler;

    protected FindPosterBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomRoundAngleImageView posterImage,
            FrameLayout posterFrame,
            ImageView posterIcon,
            LinearLayout posterLayout,
            RecyclerView posterList,
            TextView titleText,
            TextView dynamic,
            TextView countText,
            TextView tipText,
            TextView footerText,
            TextView challenge
    ) {
        // The superclass takes the root view and the number of observed fields; the view
        // references are assigned after it and, being final, cannot be replaced later.
        super(bindingComponent, root, localFieldCount);
        this.posterImage = posterImage;
        this.posterFrame = posterFrame;
        this.posterIcon = posterIcon;
        this.posterLayout = posterLayout;
        this.posterList = posterList;
        this.titleText = titleText;
        this.countText = countText;
        this.tipText = tipText;
        this.footerText = footerText;
    }
}
