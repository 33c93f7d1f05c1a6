/*
 * Finds the award dialog's image, content and title text, OK button and close image by id and
 * assigns them to the dialog's fields. If a view is missing or of another type, it fails with a
 * message naming the field. unbind nulls those fields again.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ExchangeAwardsDialog_ViewBinding implements Unbinder {
  private ExchangeAwardsDialog target;

  public ExchangeAwardsDialog_ViewBinding(ExchangeAwardsDialog target, View source) {
    this.target = target;

    target.ivAwards = Utils.findRequiredViewAsType(source, R.id.iv_awards, "field 'ivAwards'", ImageView.class);
    target.tvAwardsContent = Utils.findRequiredViewAsType(source, R.id.tv_awards_content, "field 'tvAwardsContent'", TextView.class);
    target.buAwardsOk = Utils.findRequiredViewAsType(source, R.id.bu_awards_ok, "field 'buAwardsOk'", Button.class);
    target.tvAwardsTitle = Utils.findRequiredViewAsType(source, R.id.tv_awards_title, "field 'tvAwardsTitle'", TextView.class);
    target.ivAwardsClose = Utils.findRequiredViewAsType(source, R.id.iv_awards_close, "field 'ivAwardsClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExchangeAwardsDialog target = this.target;
    // No click listeners are attached here, so clearing the fields is all unbind has to undo; a
    // repeated call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAwards = null;
    target.tvAwardsContent = null;
    target.buAwardsOk = null;
    target.tvAwardsTitle = null;
    target.ivAwardsClose = null;
  }
}
