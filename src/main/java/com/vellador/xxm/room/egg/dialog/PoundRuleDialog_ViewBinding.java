/*
 * Binds the rule dialog's close button by id and nulls it on unbind. A missing or wrongly typed
 * view fails at bind time, and a second unbind throws because target is already cleared.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class PoundRuleDialog_ViewBinding implements Unbinder {
  private PoundRuleDialog target;

  public PoundRuleDialog_ViewBinding(PoundRuleDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoundRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
  }
}
