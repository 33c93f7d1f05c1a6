/*
 * Holds typed references to the views of an activity detail layout. A concrete subclass hands them
 * in through the constructor, and they are fixed from then on. Three protected fields (adapter,
 * view model and listener) carry binding variables for that subclass to use, and none of them has
 * a setter in this class.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.lannolio.live.ui.page.home.find.adapter.SupporterListAdapter;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class ActivityDetailBinding extends ViewDataBinding {
    protected SupporterListAdapter adapter;
    protected FindViewModel viewModel;
    protected ActivityDetailsActivity.ActivityDetailsListener listener;

    public final CustomRoundAngleImageView bannerImage;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RecyclerView recyclerView;
    /**
     * ViewStubProxy wraps a ViewStub, so the view behind it exists only after the stub has been
     * inflated; read its root or binding after inflation, not before.
     */
    public final ViewStubProxy observable;

    protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRoundAngleImageView bannerImage,
                                    ImageView firstImage, ImageView secondImage, LinearLayout layout, ProgressBar progress,
                                    RecyclerView recyclerView, TextView likeNumber, TextView participateNumber, ViewStubProxy observable) {
        super(_bindingComponent, _root, _localFieldCount);

        this.bannerImage = bannerImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.observable = observable;
    }
}
