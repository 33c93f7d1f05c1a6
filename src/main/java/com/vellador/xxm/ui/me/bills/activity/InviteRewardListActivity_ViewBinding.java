/*
 * Binds the five views of InviteRewardListActivity by id into its fields, and unbind clears them
 * again. The constructor performs the lookups, so it needs the inflated root view. unbind may be
 * called only once, because the target reference it nulls is what marks the bindings as live.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteRewardListActivity_ViewBinding implements Unbinder {
    private InviteRewardListActivity target;

    public InviteRewardListActivity_ViewBinding(InviteRewardListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted description names the field in that error.
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'llEmptyContent'", LinearLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InviteRewardListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appToolBar = null;
        target.recyclerView = null;
        target.llContent = null;
        target.llEmptyContent = null;
        target.srlRefresh = null;
    }
}
