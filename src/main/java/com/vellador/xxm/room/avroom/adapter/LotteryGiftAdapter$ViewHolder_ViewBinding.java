/*
 * Binds five fields of a LotteryGiftAdapter.ViewHolder to views in a lottery gift row by id, and
 * sets them back to null on unbind.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class LotteryGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LotteryGiftAdapter.ViewHolder target;

  public LotteryGiftAdapter$ViewHolder_ViewBinding(LotteryGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or the view has the wrong type.
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_lottery_dialog_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_dialog_gift_name, "field 'tvName'", TextView.class);
    target.tvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_lottery_dialog_gift_info, "field 'tvGiftInfo'", TextView.class);
    // relativeLayout is held as a plain View, so it is looked up without a type check.
    target.relativeLayout = Utils.findRequiredView(source, R.id.rl_prize_item, "field 'relativeLayout'");
    target.tvLotteryNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tvLotteryNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteryGiftAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftIcon = null;
    target.tvName = null;
    target.tvGiftInfo = null;
    target.relativeLayout = null;
    target.tvLotteryNum = null;
  }
}
