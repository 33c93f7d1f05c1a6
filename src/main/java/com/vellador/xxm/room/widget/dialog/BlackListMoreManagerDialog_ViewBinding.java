/*
 * Connects the dialog's list, title and confirm views to its fields by id, and routes taps on the
 * confirm view to onViewClicked through a debouncing listener that drops rapid repeat taps. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class BlackListMoreManagerDialog_ViewBinding implements Unbinder {
    private BlackListMoreManagerDialog target;

    private View viewTvOk;

    public BlackListMoreManagerDialog_ViewBinding(BlackListMoreManagerDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if an id is missing from the inflated layout, so the
        // layout must contain all three views.
        target.rv_select_button = Utils.findRequiredViewAsType(source, R.id.rv_select_button, "field 'rv_select_button'", RecyclerView.class);
        target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        // The confirm view is kept here so that unbind can detach its click listener.
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BlackListMoreManagerDialog target = this.target;
        // A second unbind throws instead of being silently ignored, because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_select_button = null;
        target.tv_title_tips = null;
        target.tv_ok = null;

        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
