/*
 * Binds NewHomeFragment's five view fields to views in its layout by id, and sets them back to
 * null on unbind.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing or the view
    // has another type.
    target.tvPeiDui = Utils.findRequiredViewAsType(source, R.id.tv_peidui, "field 'tvPeiDui'", TextView.class);
    target.tvHappy = Utils.findRequiredViewAsType(source, R.id.tv_happy, "field 'tvHappy'", TextView.class);
    target.ivHomeRoom = Utils.findRequiredViewAsType(source, R.id.iv_home_room, "field 'ivHomeRoom'", ImageView.class);
    target.ivHomeRank = Utils.findRequiredViewAsType(source, R.id.iv_home_rank, "field 'ivHomeRank'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // unbind works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeiDui = null;
    target.tvHappy = null;
    target.ivHomeRoom = null;
    target.ivHomeRank = null;
    target.ivSearch = null;
  }
}
