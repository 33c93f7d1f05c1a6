/*
 * Connects WheatBitPanelDialog to its layout. The constructor fills the dialog's tvTitle and
 * recyclerView fields and routes clicks on the delete and confirm views, through debounced
 * listeners, to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class WheatBitPanelDialog_ViewBinding implements Unbinder {
    private WheatBitPanelDialog target;

    private View allDeleteView;
    private View confirmView;

    public WheatBitPanelDialog_ViewBinding(WheatBitPanelDialog target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws at bind time instead of failing later
        // with a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        allDeleteView = Utils.findRequiredView(source, R.id.tv_all_delete, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes too soon after another one, so a double
        // tap on confirm sends one request.
        allDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WheatBitPanelDialog target = this.target;
        // A second unbind throws, so the dialog's dismiss must not run twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        // Detaching the listeners stops the views from keeping the dialog reachable after
        // unbinding.
        allDeleteView.setOnClickListener(null);
        allDeleteView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
