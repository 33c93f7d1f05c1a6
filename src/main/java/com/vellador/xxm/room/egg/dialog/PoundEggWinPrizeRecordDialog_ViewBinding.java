/*
 * Looks up the list, close button, record container and swipe-refresh layout of
 * PoundEggWinPrizeRecordDialog by id and assigns them to its fields, failing in the constructor if
 * one is missing or of the wrong type. No click listeners are set here; the dialog attaches its
 * own. unbind sets the four fields back to null, which the dialog's request callbacks check, and
 * throws on a second call.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.NestedScrollSwipeRefreshLayout;

public class PoundEggWinPrizeRecordDialog_ViewBinding implements Unbinder {
  private PoundEggWinPrizeRecordDialog target;

  public PoundEggWinPrizeRecordDialog_ViewBinding(PoundEggWinPrizeRecordDialog target,
      View source) {
    this.target = target;

    target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recordContainer = Utils.findRequiredViewAsType(source, R.id.bg_prize_record_container, "field 'recordContainer'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", NestedScrollSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PoundEggWinPrizeRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayIncomeList = null;
    target.ivClose = null;
    target.recordContainer = null;
    target.mSwipeRefreshLayout = null;
  }
}
