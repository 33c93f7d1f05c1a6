/*
 * Binds the view fields of ChargeFragment. The constructor looks up three required views by id,
 * casts them to their types and resolves activityTitle from the string resources. unbind nulls
 * only the three view fields, leaving activityTitle set.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnWebCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge_web, "field 'btnWebCharge'", TextView.class);
    target.btnCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'btnCharge'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.activityTitle = res.getString(R.string.charge);
  }

  @Override
  public void unbind() {
    ChargeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnWebCharge = null;
    target.btnCharge = null;
  }
}
