/*
 * Abstract data-binding base that keeps four views and one stub proxy in public fields and
 * reserves protected fields for a view model, a click proxy and an adapter.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.me.support.SupportActivity;
import com.lannolio.live.ui.page.me.support.SupportViewModel;

public abstract class SupportBinding extends ViewDataBinding {

    public final ImageView imgBack;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvTitle;

    public final ViewStubProxy mEmptyStub;
    protected SupportViewModel mPresenter;
    protected SupportActivity.ClickProxy mListener;
    protected androidx.recyclerview.widget.ListAdapter mAdapter;

    /**
     * Arguments are matched by position: emptyTextView becomes tvEmpty and titleTextView becomes
     * tvTitle, so a subclass must pass its views in this order.
     */
    protected SupportBinding(Object data, View view, int localFieldCount, final ImageView imgBack,
                           ProgressBar recyclerLoadingView, RecyclerView recyclerView,
                           TextView tvComplain, TextView emptyTextView,
                           TextView titleTextView, ViewStubProxy emptyStub) {
        super(data, view, localFieldCount);
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.tvEmpty = emptyTextView;
        this.tvTitle = titleTextView;
        this.mEmptyStub = emptyStub;
    }
}
