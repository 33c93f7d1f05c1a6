/*
 * Connects ChoicenessChildFragment's recyclerView and srlBaseRefresh fields to views found by id
 * in the inflated layout, and sets them back to null on unbind.
 */
package com.vellador.xxm.ui.home.fragment.featured;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoicenessChildFragment_ViewBinding implements Unbinder {
    private ChoicenessChildFragment target;

    public ChoicenessChildFragment_ViewBinding(ChoicenessChildFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a layout without this id, or with a view of
        // another class, fails here instead of leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChoicenessChildFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srlBaseRefresh = null;
    }
}
