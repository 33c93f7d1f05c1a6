/*
 * Assigns SearchUserFragment's recyclerView and srlBaseRefresh from the inflated view. unbind sets
 * both back to null, which is the null the fragment's network callbacks check for.
 */
package com.vellador.xxm.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlBaseRefresh = null;
  }
}
