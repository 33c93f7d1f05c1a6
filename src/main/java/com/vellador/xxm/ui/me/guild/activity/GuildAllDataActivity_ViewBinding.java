/*
 * Uses ButterKnife to bind GuildAllDataActivity to its layout. The constructor finds the list,
 * refresh layout and title (R.id.tvTitle) by id and stores them in the activity's package-visible
 * fields. It then sends clicks on the back and refresh areas to onViewClicked. The findRequired
 * calls fail when the layout has no such id. unbind clears every reference, so the views and the
 * activity no longer point at each other.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class GuildAllDataActivity_ViewBinding implements Unbinder {
    private GuildAllDataActivity target;

    private View viewBack;
    private View viewFlashData;

    public GuildAllDataActivity_ViewBinding(final GuildAllDataActivity target, View source) {
        this.target = target;

        View view;
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'",
                RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so one
        // tap causes a single finish or reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_flash_data, "method 'onViewClicked'");
        viewFlashData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuildAllDataActivity target = this.target;
        // Binding can be cleared only once, because a second call finds target already null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecylcerView = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;

        // The listeners are removed so the kept views no longer hold the activity through their
        // anonymous classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFlashData.setOnClickListener(null);
        viewFlashData = null;
    }
}
