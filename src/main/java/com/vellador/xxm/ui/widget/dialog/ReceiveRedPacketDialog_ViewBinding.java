/*
 * Fills ReceiveRedPacketDialog's six view fields from the inflated layout and clears them on
 * unbind. Each lookup throws if the id is missing or the view has another class. ivClose is looked
 * up as a RelativeLayout, so the layout's iv_close must be one. Clearing target before the fields
 * makes a repeated unbind throw.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ReceiveRedPacketDialog_ViewBinding implements Unbinder {
  private ReceiveRedPacketDialog target;

  public ReceiveRedPacketDialog_ViewBinding(ReceiveRedPacketDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // ivOpen must be bound here because the dialog attaches its click listener and its animation
    // to it.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.rlPacketBg = Utils.findRequiredViewAsType(source, R.id.rl_packet_bg, "field 'rlPacketBg'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiveRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivOpen = null;
    target.rlPacketBg = null;
    target.ivSex = null;
  }
}
