/*
 * Connects the list and refresh-layout fields of ChatRoomChildFragment to views found by id in the
 * layout, failing if either view is missing or has the wrong type; unbind sets both fields back to
 * null and may be called only once.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRoomChildFragment_ViewBinding implements Unbinder {
  private ChatRoomChildFragment target;

  public ChatRoomChildFragment_ViewBinding(ChatRoomChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatRoomChildFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlBaseRefresh = null;
  }
}
