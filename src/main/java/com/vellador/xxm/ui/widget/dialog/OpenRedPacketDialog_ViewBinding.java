/*
 * Attaches OpenRedPacketDialog's nine view fields to the matching views in an inflated layout, and
 * detaches them again. The constructor does every lookup at once, so the dialog's fields are
 * usable as soon as it returns. unbind nulls the fields so the dialog holds no views after
 * teardown, and a second unbind call fails.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class OpenRedPacketDialog_ViewBinding implements Unbinder {
  private OpenRedPacketDialog target;

  /**
   * Each lookup throws if the id is absent from source or the view is not the requested class, so
   * the layout and the field types must agree. recyclerView is looked up by rec_get_packet, an id
   * that differs from the field name.
   */
  public OpenRedPacketDialog_ViewBinding(OpenRedPacketDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_get_packet, "field 'recyclerView'", RecyclerView.class);
    target.llPacketList = Utils.findRequiredViewAsType(source, R.id.ll_packet_list, "field 'llPacketList'", LinearLayout.class);
    target.rlPacketBg = Utils.findRequiredViewAsType(source, R.id.rl_packet_bg, "field 'rlPacketBg'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above.
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCoin = null;
    target.tvGetNum = null;
    target.recyclerView = null;
    target.llPacketList = null;
    target.rlPacketBg = null;
    target.ivSex = null;
  }
}
