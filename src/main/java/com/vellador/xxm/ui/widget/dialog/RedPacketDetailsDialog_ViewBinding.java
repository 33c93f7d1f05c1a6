/*
 * Binds the close view of RedPacketDetailsDialog and forwards its clicks to the dialog's onClick
 * through a debouncing listener that drops rapid repeat taps. The view is kept in closeClickView
 * so unbind can remove the listener, and clearing target first makes a second unbind throw.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class RedPacketDetailsDialog_ViewBinding implements Unbinder {
  private RedPacketDetailsDialog target;

  private View closeClickView;

  public RedPacketDetailsDialog_ViewBinding(RedPacketDetailsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept only so unbind can detach the listener.
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
