/*
 * Binds the list, title and OK views of UserInfoMoreManagerDialog to its fields and routes
 * debounced OK clicks to onViewClicked(). unbind clears those fields and the listener, and fails
 * if called a second time.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class UserInfoMoreManagerDialog_ViewBinding implements Unbinder {
  private UserInfoMoreManagerDialog target;

  private View viewOk;

  public UserInfoMoreManagerDialog_ViewBinding(final UserInfoMoreManagerDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // dialog layout must contain all three ids.
    target.rv_select_button = Utils.findRequiredViewAsType(source, R.id.rv_select_button, "field 'rv_select_button'", RecyclerView.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoMoreManagerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_button = null;
    target.tv_title_tips = null;
    target.tv_ok = null;

    // Removing the listener means the OK view no longer keeps the dialog reachable after unbind.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
