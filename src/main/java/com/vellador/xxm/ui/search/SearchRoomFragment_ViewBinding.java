/*
 * Connects SearchRoomFragment's two view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package com.vellador.xxm.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchRoomFragment_ViewBinding implements Unbinder {
  private SearchRoomFragment target;

  public SearchRoomFragment_ViewBinding(SearchRoomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected type,
    // and names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchRoomFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one. Nulling the fields is
    // what lets the fragment's callbacks detect destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlBaseRefresh = null;
  }
}
