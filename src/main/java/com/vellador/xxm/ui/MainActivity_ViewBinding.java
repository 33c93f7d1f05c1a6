/*
 * ButterKnife binding for MainActivity that finds the four bottom tab views in the given root and
 * routes their clicks to target.onViewClicked. Each view is required, so a missing id throws while
 * binding. unbind removes the listeners and drops the references, and it may run only once.
 */
package com.vellador.xxm.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The views are kept so that unbind can detach their listeners.
   */
  private View homeTabView;

  private View homeFindView;

  private View msgTabView;

  private View meTabView;

  /**
   * Each DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
   * a quick double tap calls onViewClicked once.
   */
  public MainActivity_ViewBinding(final MainActivity target, View view) {
    this.target = target;
    (homeTabView = Utils.findRequiredView(view, R.id.main_home_tab, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All four tabs share this handler, so the target tells them apart by the clicked view.
          target.onViewClicked(clicked);
        }
      });
    (homeFindView = Utils.findRequiredView(view, R.id.main_home_find, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    (msgTabView = Utils.findRequiredView(view, R.id.main_msg_tab, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    (meTabView = Utils.findRequiredView(view, R.id.main_me_tab, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag, so a second unbind throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Clearing the listeners stops the views from holding on to the target after unbind.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    homeFindView.setOnClickListener(null);
    homeFindView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    meTabView.setOnClickListener(null);
    meTabView = null;
  }

}
