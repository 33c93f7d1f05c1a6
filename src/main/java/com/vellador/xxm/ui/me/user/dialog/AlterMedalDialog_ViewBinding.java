/*
 * Binds AlterMedalDialog's ll_determine view to onViewClicked with a debounced click listener, and
 * on unbind clears both the listener and the stored references. A layout without that view makes
 * the constructor throw.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class AlterMedalDialog_ViewBinding implements Unbinder {
  private AlterMedalDialog target;

  private View determineView;

  public AlterMedalDialog_ViewBinding(final AlterMedalDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_determine, "method 'onViewClicked'");
    determineView = view;
    // Quick repeated taps are merged, so onViewClicked runs once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice is rejected because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
