/*
 * Connects AlterAreaDialog's confirm view to its onViewClicked handler and removes that connection
 * again on unbind. Construction fails if the layout has no ll_determine view.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class AlterAreaDialog_ViewBinding implements Unbinder {
  private AlterAreaDialog target;

  private View determineView;

  public AlterAreaDialog_ViewBinding(final AlterAreaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_determine, "method 'onViewClicked'");
    determineView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
