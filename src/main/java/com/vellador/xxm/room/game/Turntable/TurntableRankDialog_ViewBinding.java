/*
 * Binds TurntableRankDialog's fields to views found by id in the inflated layout and routes their
 * clicks back to the dialog. The constructor runs once per ButterKnife.bind call, and unbind
 * undoes it; the extra view fields are kept only so unbind can remove their listeners.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TurntableRankDialog_ViewBinding implements Unbinder {
  private TurntableRankDialog target;

  private View viewHead1;

  private View viewHead2;

  private View viewHead3;

  private View viewDiscQ;

  @UiThread
  public TurntableRankDialog_ViewBinding(TurntableRankDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout. Each
    // avatar is both stored in a dialog field and given a handler that passes the tapped view, so
    // onViewClicked(View) can switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_head1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    viewHead1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    viewHead2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    viewHead3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_noData, "field 'layNoData'", LinearLayout.class);
    // This view gets no field, only a handler calling the no-argument onViewClicked, which
    // dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.iv_disc_q, "method 'onViewClicked'");
    viewDiscQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TurntableRankDialog target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch fields that are
    // already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the dialog's view fields are null, which the network callbacks test through
    // srlBaseRefresh before updating the UI.
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.recyclerView = null;
    target.srlBaseRefresh = null;
    target.layNoData = null;

    viewHead1.setOnClickListener(null);
    viewHead1 = null;
    viewHead2.setOnClickListener(null);
    viewHead2 = null;
    viewHead3.setOnClickListener(null);
    viewHead3 = null;
    viewDiscQ.setOnClickListener(null);
    viewDiscQ = null;
  }
}
