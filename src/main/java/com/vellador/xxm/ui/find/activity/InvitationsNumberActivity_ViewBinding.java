/*
 * Binds InvitationsNumberActivity's count text, list, empty view and refresh layout from the
 * layout, and sends back and withdraw clicks to onViewClicked. A missing id or wrong view type
 * fails in the constructor. unbind clears the fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.vellador.xxm.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class InvitationsNumberActivity_ViewBinding implements Unbinder {
  private InvitationsNumberActivity target;

  /**
   * Neither clickable view has an activity field, so these references exist only so that unbind
   * can detach their listeners.
   */
  private View backView;

  private View withdrawView;

  public InvitationsNumberActivity_ViewBinding(InvitationsNumberActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvitationsNum = Utils.findRequiredViewAsType(source, R.id.tv_invitations_num, "field 'tvInvitationsNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The activity's initRecyclerView uses this view and recyclerView right after bind, so both
    // must be assigned here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Withdraw clicks take the same debounced route to onViewClicked as the back button.
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationsNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tvInvitationsNum = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
