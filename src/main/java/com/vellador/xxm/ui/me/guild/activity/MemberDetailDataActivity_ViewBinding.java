/*
 * Uses ButterKnife to bind MemberDetailDataActivity to its layout. It finds the list, refresh
 * layout and title (R.id.tv_title) by id and writes them into the activity's package-visible
 * fields. Clicks on ll_balck and ll_flash_data are sent to onViewClicked. The findRequired calls
 * fail when an id is missing from the layout. unbind nulls these fields and removes both
 * listeners.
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

public class MemberDetailDataActivity_ViewBinding implements Unbinder {
    private MemberDetailDataActivity target;

    private View viewLlBalck;
    private View viewFlashData;

    public MemberDetailDataActivity_ViewBinding(final MemberDetailDataActivity target, View source) {
        this.target = target;

        View view;
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'",
                RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        viewLlBalck = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not finish the screen or reload twice.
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
        MemberDetailDataActivity target = this.target;
        // Binding can be cleared only once, because a second call finds target already null and
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecylcerView = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;

        // Removing the listeners breaks the link from the kept views back to the activity.
        viewLlBalck.setOnClickListener(null);
        viewLlBalck = null;
        viewFlashData.setOnClickListener(null);
        viewFlashData = null;
    }
}
