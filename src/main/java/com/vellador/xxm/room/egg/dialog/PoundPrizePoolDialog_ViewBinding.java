/*
 * Looks up the five views the prize pool dialog uses by id in the inflated layout and writes them
 * into its package-visible fields. unbind nulls those fields again. findRequiredViewAsType fails
 * at bind time if an id is missing or names a view of another type. A binding can be unbound only
 * once, because target is cleared on the first call.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dld.view.SegmentedControlView;
import com.lannolio.live.R;

public class PoundPrizePoolDialog_ViewBinding implements Unbinder {
  private PoundPrizePoolDialog target;

  public PoundPrizePoolDialog_ViewBinding(PoundPrizePoolDialog target, View source) {
    this.target = target;

    target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.scv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'scv'", SegmentedControlView.class);
    target.llPrizePool = Utils.findRequiredViewAsType(source, R.id.ll_prize_pool, "field 'llPrizePool'", LinearLayout.class);
    target.ivPoolTab = Utils.findRequiredViewAsType(source, R.id.iv_pool_tab, "field 'ivPoolTab'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoundPrizePoolDialog target = this.target;
    // A repeated unbind ends here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayIncomeList = null;
    target.ivClose = null;
    target.scv = null;
    target.llPrizePool = null;
    target.ivPoolTab = null;
  }
}
