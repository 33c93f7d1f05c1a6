/*
 * Wires the fragment's recyclerView and srlBaseRefresh fields from the bound root view, and clears
 * them again on unbind.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeHotFragment_ViewBinding implements Unbinder {
    private NewHomeHotFragment target;

    /**
     * Both views are required. If an id is missing or has the wrong type, the lookup fails here
     * instead of leaving a null field.
     */
    public NewHomeHotFragment_ViewBinding(NewHomeHotFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewHomeHotFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind throw. Nulling the fields lets loadHomeData's
        // callbacks detect that the view is gone.
        this.target = null;

        target.recyclerView = null;
        target.srlBaseRefresh = null;
    }
}
