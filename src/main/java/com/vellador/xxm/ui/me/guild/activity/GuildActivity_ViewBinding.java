/*
 * Generated view binding for GuildActivity. It assigns selectAll, submit and toolbar from the
 * source view and sends clicks on select_all, select_all_txt and submit to onViewClicked. unbind()
 * clears them all.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class GuildActivity_ViewBinding implements Unbinder {
  private GuildActivity target;

  private View viewSelectAll;

  private View viewSubmit;

  private View viewSelectAllTxt;

  public GuildActivity_ViewBinding(final GuildActivity target, View source) {
    this.target = target;

    View view;
    // select_all is found once and then used both as the selectAll field and as a click target.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", ImageView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar only gets a field. Its back button listener is set in initToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    // select_all_txt has no field and only forwards clicks, so tapping the label also toggles
    // selectAll.
    view = Utils.findRequiredView(source, R.id.select_all_txt, "method 'onViewClicked'");
    viewSelectAllTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuildActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.submit = null;
    target.toolbar = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectAllTxt.setOnClickListener(null);
    viewSelectAllTxt = null;
  }
}
