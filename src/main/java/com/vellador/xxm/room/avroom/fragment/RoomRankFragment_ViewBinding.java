/*
 * Looks up RoomRankFragment's recycler view and empty placeholder in the inflated layout and
 * routes the day, week and total tab clicks to its onClick. unbind undoes all of it and may run
 * only once.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class RoomRankFragment_ViewBinding implements Unbinder {
    private RoomRankFragment target;

    /**
     * The tab views are kept so that unbind can remove their click listeners.
     */
    private View viewTabDay;

    private View viewTabWeek;

    private View viewTabAll;

    public RoomRankFragment_ViewBinding(RoomRankFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_medal = Utils.findRequiredViewAsType(source, R.id.rl_no_medal, "field 'rl_no_medal'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_tab_day, "method 'onClick'");
        viewTabDay = view;
        // The debouncing listener lets a burst of taps in the same frame reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab_week, "method 'onClick'");
        viewTabWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab_all, "method 'onClick'");
        viewTabAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomRankFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rl_no_medal = null;

        // The listeners are removed so the tab views no longer call into the fragment after
        // unbind.
        viewTabDay.setOnClickListener(null);
        viewTabDay = null;
        viewTabWeek.setOnClickListener(null);
        viewTabWeek = null;
        viewTabAll.setOnClickListener(null);
        viewTabAll = null;
    }
}
