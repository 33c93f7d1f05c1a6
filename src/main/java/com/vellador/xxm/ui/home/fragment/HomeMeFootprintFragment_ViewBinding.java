/*
 * Connects HomeMeFootprintFragment's three view fields to the views with matching ids in its
 * layout, and clears them again on unbind.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMeFootprintFragment_ViewBinding implements Unbinder {
  private HomeMeFootprintFragment target;

  public HomeMeFootprintFragment_ViewBinding(HomeMeFootprintFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
    target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'llEmptyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeMeFootprintFragment target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlBaseRefresh = null;
    target.llEmptyContent = null;
  }
}
