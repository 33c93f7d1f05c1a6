/*
 * Holds the views of a list screen (back and publish buttons, a RecyclerView and a stub for an
 * empty state) plus the FindViewModel, release action handler and adapter it is bound to. The
 * concrete binding supplies how those variables reach the views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.MyReleaseActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.MyRoomActivityAdapter;

public abstract class ReleaseActivityBinding extends ViewDataBinding {
    public final ImageView backButton;

    public final ImageView publishButton;

    public final RecyclerView releaseList;

    /**
     * A ViewStubProxy, so the empty layout is inflated only on demand; the inflated view and any
     * binding for it are reached through the proxy.
     */
    public final ViewStubProxy emptyStub;

    protected FindViewModel mViewModel;

    protected MyReleaseActivityActivity.ReleaseActionHandler mHandler;

    protected MyRoomActivityAdapter mAdapter;

    protected ReleaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView publishButton, ProgressBar progressBar, RecyclerView releaseList, TextView titleText, TextView subtitleText, ViewStubProxy emptyStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.publishButton = publishButton;
        this.releaseList = releaseList;
        this.emptyStub = emptyStub;
    }
}
