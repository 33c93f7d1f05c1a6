/*
 * Binds the three view fields of AnchorApplyActivity from its content view and clears them again.
 * The constructor looks up each id with Butter Knife's required-view helper, which throws if a
 * view is missing or has another type. unbind nulls the fields and the stored target.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class AnchorApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, after which null marks the bindings as cleared.
     */
    private AnchorApplyActivity target;

    public AnchorApplyActivity_ViewBinding(AnchorApplyActivity target, View source) {
        this.target = target;

        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    }

    @Override
    public void unbind() {
        AnchorApplyActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecylcerView = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;
    }
}
