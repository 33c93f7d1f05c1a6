/*
 * Fills TurnRuleDialog's title, four message text views and four rule layouts from the inflated
 * view. It routes debounced taps on the close icon to onViewClicked, which dismisses the dialog.
 * unbind() nulls those fields and detaches the listener; a second call throws
 * IllegalStateException because target is cleared first.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class TurnRuleDialog_ViewBinding implements Unbinder {
  private TurnRuleDialog target;

  /**
   * The close icon is kept only so unbind() can remove its listener; the dialog has no field for
   * it.
   */
  private View closeView;

  public TurnRuleDialog_ViewBinding(TurnRuleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define all nine of these views.
    target.tvTurntableRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_turntable_rule_title, "field 'tvTurntableRuleTitle'", TextView.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.layRule1 = Utils.findRequiredViewAsType(source, R.id.lay_rule1, "field 'layRule1'", LinearLayout.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.layRule2 = Utils.findRequiredViewAsType(source, R.id.lay_rule2, "field 'layRule2'", LinearLayout.class);
    target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg3, "field 'tvMsg3'", TextView.class);
    target.layRule3 = Utils.findRequiredViewAsType(source, R.id.lay_rule3, "field 'layRule3'", LinearLayout.class);
    target.tvMsg4 = Utils.findRequiredViewAsType(source, R.id.tv_msg4, "field 'tvMsg4'", TextView.class);
    target.layRule4 = Utils.findRequiredViewAsType(source, R.id.lay_rule4, "field 'layRule4'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is ignored; any tap on the close icon simply calls onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TurnRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTurntableRuleTitle = null;
    target.tvMsg1 = null;
    target.layRule1 = null;
    target.tvMsg2 = null;
    target.layRule2 = null;
    target.tvMsg3 = null;
    target.layRule3 = null;
    target.tvMsg4 = null;
    target.layRule4 = null;

    // Removing the listener releases its reference to target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
