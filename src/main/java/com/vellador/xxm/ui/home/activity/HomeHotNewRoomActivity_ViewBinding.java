/*
 * Copies the recycler view, refresh layout and toolbar of HomeHotNewRoomActivity into its fields,
 * requiring each by id and type. unbind clears them again and may run only once, because it drops
 * the target first.
 */
package com.vellador.xxm.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHotNewRoomActivity_ViewBinding implements Unbinder {
    private HomeHotNewRoomActivity target;

    public HomeHotNewRoomActivity_ViewBinding(HomeHotNewRoomActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    }

    @Override
    public void unbind() {
        HomeHotNewRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once the target is null, a repeated unbind hits the check above and throws.
        this.target = null;
        target.recyclerView = null;
        target.srlBaseRefresh = null;
        target.toolbar = null;
    }
}
